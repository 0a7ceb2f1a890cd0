#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java and stubs/, less the files named in build/left-out.txt, to target/main-src.
2. Unpacks every AAR (copied by maven-dependency-plugin to target/aar-files) to target/aars,
   and its classes.jar into target/classes, so that the compile and test class paths hold them.
3. Rewrites each library's res/ so that Debian's aapt (v1, API 29 framework) links it, then
   links src/main/res with them: R.java for the app and every library package goes to
   target/main-src, the resource apk to target/resources.ap_.
4. Writes Robolectric's com/android/tools/test_config.properties to target/test-classes.
"""
import filecmp, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, 'target'))
java_src = os.path.join(root, 'src/main/java')
stubs = os.path.join(root, 'stubs')  # stand-ins for what can't be had, compiled with the app
main_src = os.path.join(target, 'main-src')
aars = os.path.join(target, 'aars')
aar_res = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ralrerix.myoldmutual'


def left_out():
    path = os.path.join(root, 'build/left-out.txt')
    if not os.path.exists(path) or os.environ.get('ALL_SOURCES'):
        return set()
    return {l.split('#')[0].strip() for l in open(path) if l.split('#')[0].strip()}


def copy_sources():
    skip = left_out()
    wanted = set()
    for d, _, files in [w for src in (java_src, stubs) for w in os.walk(src)]:
        base = java_src if d.startswith(java_src) else stubs
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), base)
            if not f.endswith(('.kt', '.java')) or rel in skip or any(rel.startswith(s.rstrip('/') + '/') for s in skip if s.endswith('/')):
                continue
            wanted.add(rel)
            dst = os.path.join(main_src, rel)
            if not os.path.exists(dst) or not filecmp.cmp(os.path.join(d, f), dst, shallow=False):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dst)
    for d, _, files in os.walk(main_src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), main_src)
            if rel not in wanted and not f == 'R.java':
                os.remove(os.path.join(d, f))


def unpack_classes():
    os.makedirs(classes, exist_ok=True)
    files = os.path.join(target, 'aar-files')
    for f in sorted(os.listdir(files)):
        out = os.path.join(aars, f[:-4])
        if not os.path.exists(out):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(out)
    for name in sorted(os.listdir(aars)):
        marker = os.path.join(target, 'aar-stamps', name)
        if os.path.exists(marker):
            continue
        jars = [os.path.join(aars, name, 'classes.jar')]
        libs = os.path.join(aars, name, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, 'w').close()


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def sanitize(src, dst, macros):
    """Copies one library's res/ so that aapt v1 links it (see GUIDE.md, Build plan)."""
    for d in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, d)):
            text_path = os.path.join(src, d, f)
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy2(text_path, os.path.join(dst, d, f))
                continue
            t = open(text_path, encoding='utf-8').read()
            t = MACRO.sub('', t)
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if d.startswith('values'):
                t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',
                           lambda m: m.group(1) + re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?',
                                                         r'<attr name="\2"', m.group(2)) + m.group(3), t, flags=re.S)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                t = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', t)
                for name in re.findall(r'<item name="([^"]+)" type="fraction">', t):
                    t = t.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
            else:
                t = t.replace('"@id/', '"@+id/')
                t = t.replace('android:lStar=', 'app:android_lStar=') if 'xmlns:app=' in t else t.replace('android:lStar=', 'lStar_dropped=')
            open(os.path.join(dst, d, f), 'w', encoding='utf-8').write(t)


def stage_app_res():
    """aapt v1 has no navigation resource type: graphs are linked as xml resources (@navigation/ -> @xml/)."""
    src, out = os.path.join(root, 'src/main/res'), os.path.join(target, 'app-res')
    shutil.rmtree(out, ignore_errors=True)
    if not os.path.isdir(src):
        return None
    for d, _, files in os.walk(src):
        rel = os.path.relpath(d, src)
        dst = os.path.join(out, 'xml' if rel == 'navigation' else rel)
        os.makedirs(dst, exist_ok=True)
        for f in files:
            if f.endswith('.xml'):
                t = open(os.path.join(d, f), encoding='utf-8').read().replace('@navigation/', '@xml/')
                open(os.path.join(dst, f), 'w', encoding='utf-8').write(t)
            else:
                shutil.copy2(os.path.join(d, f), os.path.join(dst, f))
    return out


def link_resources():
    res_dirs, packages, macros = [], [], {}
    names = sorted(n for n in os.listdir(aars) if os.path.isdir(os.path.join(aars, n, 'res')))
    for name in names:
        for d, _, files in os.walk(os.path.join(aars, name, 'res')):
            for f in files:
                if f.endswith('.xml') and d.split(os.sep)[-1].startswith('values'):
                    for m in MACRO.finditer(open(os.path.join(d, f), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
    for name in names:
        out = os.path.join(aar_res, name)
        if not os.path.exists(out):
            os.makedirs(out)
            sanitize(os.path.join(aars, name, 'res'), out, macros)
        res_dirs.append(out)
    for name in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, name, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            if pkg not in packages and pkg != APP_PACKAGE:
                packages.append(pkg)
    app_res = stage_app_res()
    cmd = ['aapt', 'package', '-f', '-m', '-J', main_src, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
           '-I', framework, '--auto-add-overlay', '--no-version-vectors',
           '--extra-packages', ':'.join(packages), '-F', os.path.join(target, 'resources.ap_')]
    if app_res:
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')


def test_config():
    d = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(root, 'src/main/assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


copy_sources()
unpack_classes()
link_resources()
test_config()
