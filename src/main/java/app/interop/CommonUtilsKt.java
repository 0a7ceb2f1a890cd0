package app.interop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;

import com.ralrerix.myoldmutual.MyRalreRixApplication;

import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.ZoneId;

import java.io.Closeable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.functional.k_2;
import app.functional.z_2;

import mn.e0_2;

import pl.l_2;

import rl.f0_2;
import rl.q0_2;

import sl.d_2;

import vm.f_2;

import xl.c0_2;
import xl.c_2;
import xl.e_2;
import xl.g_2;
import xl.p0_2;
import xl.r0_2;
import xl.u_2;
import xl.w_2;

import ym.h_2;

import z8.r_2;
import z8.s_2;
import z8.y_2;

import zk.i_2;
import zk.n_2;

import app.feedback.SmartBinding;
import app.text.KeyboardHidingFocusListener;
import formatting.BeneficiaryMapper;

public class CommonUtilsKt {

    public static final Class<?> typeToJavaClass(e0_2 type) {
        k_2.e(type, "<this>");
        return classObjectOf(type.V0().B());
    }

    public static final Class<?> classObjectOf(g_2 descriptor) {
        Class<?> javaClass;
        // Only a c_2 descriptor that passes h_2.b maps to a class; anything else yields null. Only
        // a qualifying descriptor with no Java class throws.
        if (descriptor instanceof c_2 && h_2.b(descriptor)) {
            c_2 classDescriptor = (c_2) descriptor;
            javaClass = q0_2.h(classDescriptor);
            if (javaClass == null) {
                throw new yk.h_2(
                        "Class object for the class " + classDescriptor.a()
                                + " cannot be found (classId=" + cn.a_2.f((e_2) descriptor) + ')', 2);
            }
        } else {
            javaClass = null;
        }
        return javaClass;
    }

    // Bit 1 of the mask selects the system default zone.
    public static LocalDate epochMillisToLocalDate(long epochMillis, ZoneId zoneId, int mask) {
        ZoneId zone;
        // With bit 1 set, the zoneId argument is never read.
        if ((mask & 1) != 0) {
            zone = ZoneId.systemDefault();
            k_2.d(zone, "systemDefault()");
        } else {
            zone = zoneId;
        }
        k_2.e(zone, "zoneId");
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zone);
        k_2.d(time, "ofInstant(Instant.ofEpochMilli(this), zoneId)");
        LocalDate date = time.e();
        k_2.d(date, "toLocalDate");
        return date;
    }

    public static final String toHexColorString(int color) {
        // %08X zero-pads to eight digits and prints negative ints as unsigned, so the first two
        // digits are always alpha. For example, 0xFF336699 gives "FF336699", which is returned as
        // "#336699" with the alpha dropped.
        String hex = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
        k_2.d(hex, "format(this, *args)");
        String rgb = hex.substring(2);
        k_2.d(rgb, "this as java.lang.String).substring(startIndex)");
        return "#" + rgb;
    }

    public static final Context wrapWithTheme(Context context, int themeResId) {
        return new j.c_2(context, themeResId);
    }

    public static final void addSuppressedSafely(Throwable throwable, Throwable exception) {
        k_2.e(throwable, "<this>");
        k_2.e(exception, "exception");
        // The same instance is skipped, because a throwable cannot suppress itself.
        if (throwable != exception) {
            fl.b_2.a.a(throwable, exception);
        }
    }

    public static final void addAllViews(ViewGroup group, List<? extends View> list) {
        // Views are added in list order. addView throws for a view that already has a parent, and
        // the views before it stay added.
        for (View view : list) {
            group.addView(view);
        }
    }

    public static final <T> SmartBinding<T> createCombinedLiveData(x_2<T> owner, LiveData<T> liveData) {
        k_2.e(owner, "<this>");
        k_2.e(liveData, "liveData");
        return new SmartBinding<>(owner, liveData);
    }

    /**
     * A null closeable does nothing. With no cause, a close failure propagates unchanged. With a
     * cause, the close failure is attached to the cause and swallowed, so the cause stays the
     * primary error.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }

        if (cause == null) {
            try {
                closeable.close();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
            return;
        }

        try {
            closeable.close();
        } catch (Throwable exception) {
            addSuppressedSafely(cause, exception);
        }
    }

    /**
     * The value comes back unchanged for a c0_2 descriptor passing h_2.d, or when no underlying
     * Java class is found. Otherwise unbox-impl is called on it. Reflection failures, including
     * InvocationTargetException, are rethrown without wrapping.
     */
    public static final Object unboxIfInline(Object value, kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor) {
        k_2.e(descriptor, "descriptor");
        if (descriptor instanceof c0_2 && h_2.d((r0_2) descriptor)) {
            return value;
        }

        e0_2 type = getUnderlyingType(descriptor);
        Class<?> javaClass = null;
        if (type != null) {
            javaClass = typeToJavaClass(type);
        }
        if (javaClass == null) {
            return value;
        }
        try {
            return getUnboxMethod(javaClass, descriptor).invoke(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets are returned as they are. So is any collection when other has fewer than two elements.
     * When source is a non-Set collection, other is cast to Collection, so it must be one. Only
     * with i_2.a set is an ArrayList of more than two elements passed through n_2.W0.
     */
    public static final <T> Collection<T> asCollectionFor(Iterable<? extends T> source, Iterable<? extends T> other) {
        Collection collection;
        if (source instanceof Set) {
            collection = (Collection) source;
        } else if (source instanceof Collection) {
            if (((Collection) other).size() < 2) {
                collection = (Collection) source;
            } else {
                Collection sourceCollection = (Collection) source;
                collection = i_2.a && sourceCollection.size() > 2 && sourceCollection instanceof ArrayList
                        ? n_2.W0(source) : sourceCollection;
            }
        } else {
            collection = i_2.a ? n_2.W0(source) : n_2.Y0(source);
        }
        return collection;
    }

    // Wraps the caller when the descriptor, a value parameter, the return type or the receiver involves an inline class.
    public static final <M extends Member> sl.e_2<M> wrapCallerIfNeeded(sl.e_2<? extends M> caller,
            kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor, boolean isDefault) {
        k_2.e(caller, "<this>");
        k_2.e(descriptor, "descriptor");
        boolean needsWrapper;
        if (h_2.a(descriptor)) {
            needsWrapper = true;
        } else {
            List<xl.q0_2> parameters = descriptor.o();
            k_2.d(parameters, "descriptor.valueParameters");
            boolean hasInlineParameter = false;
            if (!parameters.isEmpty()) {
                Iterator<xl.q0_2> iterator = parameters.iterator();
                while (iterator.hasNext()) {
                    e0_2 parameterType = iterator.next().c();
                    k_2.d(parameterType, "it.type");
                    if (h_2.c(parameterType)) {
                        hasInlineParameter = true;
                        break;
                    }
                }
            }
            if (hasInlineParameter) {
                needsWrapper = true;
            } else {
                e0_2 returnType = descriptor.j();
                if (returnType != null && h_2.c(returnType)) {
                    needsWrapper = true;
                } else if (!(caller instanceof d_2)) {
                    e0_2 receiverType = getUnderlyingType(descriptor);
                    needsWrapper = receiverType != null && h_2.c(receiverType);
                } else {
                    needsWrapper = false;
                }
            }
        }
        // When no wrapper is needed, the same caller object is returned, only retyped.
        return needsWrapper ? new sl.g_2<>(descriptor, caller, isDefault) : (sl.e_2<M>) (sl.e_2) caller;
    }

    public static final int getColorCompat(Context context, int colorResId) {
        return c0.a_2.b(context, colorResId);
    }

    public static final float resolveDimension(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // Passing true resolves attribute references to their final value. getDimension then
        // converts to pixels; for example, 16dp at density 2.0 gives 32.0.
        theme.resolveAttribute(attr, value, true);
        return value.getDimension(theme.getResources().getDisplayMetrics());
    }

    // Extension receiver type if present, else the dispatch receiver's type or the containing class's default type.
    public static final e0_2 getUnderlyingType(kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor) {
        p0_2 extension = descriptor.U();
        p0_2 dispatch = descriptor.I();

        e0_2 result = null;
        if (extension != null) {
            result = extension.c();
        } else if (dispatch != null) {
            // Only d_2 descriptors take the dispatch receiver's own type. Others use the default
            // type of the owning class, or null when the owner is not a c_2.
            if (descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.d_2) {
                result = dispatch.c();
            } else {
                g_2 owner = descriptor.d();
                c_2 classDescriptor = null;
                if (owner instanceof c_2) {
                    classDescriptor = (c_2) owner;
                }

                if (classDescriptor == null) {
                    return result;
                }
                result = classDescriptor.t();
            }
        }

        return result;
    }

    /**
     * Returns the erased class of this classifier. For a type parameter, the first upper bound that is
     * a class other than an interface or annotation is used, otherwise the first upper bound, otherwise Object.
     */
    public static final pl.b_2<?> jvmErasureOf(pl.c_2 classifier) {
        if (classifier instanceof pl.b_2) {
            return (pl.b_2<?>) classifier;
        }

        if (!(classifier instanceof l_2)) {
            throw new yk.h_2(k_2.j("Cannot calculate JVM erasure for type: ", classifier), 2);
        }

        List<pl.k_2> upperBounds = ((l_2) classifier).getUpperBounds();
        Iterator<pl.k_2> iterator = upperBounds.iterator();

        Object found = null;
        while (iterator.hasNext()) {
            Object bound = iterator.next();
            // Every bound is cast to f0_2. For bounds Comparable<T> and Number, Comparable is
            // skipped as an interface and Number is chosen even though it is listed second.
            e_2 boundClassifier = ((f0_2) (pl.k_2) bound).a.V0().B();
            c_2 classDescriptor = boundClassifier instanceof c_2 ? (c_2) boundClassifier : null;
            if (classDescriptor != null
                    && classDescriptor.k() != kotlin.reflect.jvm.internal.impl.descriptors.c_2.INTERFACE
                    && classDescriptor.k() != kotlin.reflect.jvm.internal.impl.descriptors.c_2.ANNOTATION_CLASS) {
                found = bound;
                break;
            }
        }

        pl.k_2 bound = (pl.k_2) found;
        if (bound == null) {
            bound = n_2.y0(upperBounds);
        }

        if (bound == null) {
            return z_2.a(Object.class);
        }

        pl.c_2 boundClassifier = bound.b();
        if (boundClassifier == null) {
            throw new yk.h_2(k_2.j("Cannot calculate JVM erasure for type: ", bound), 2);
        }

        // The bound's classifier may itself be a type parameter, so recursion continues until a
        // class is reached.
        return jvmErasureOf(boundClassifier);
    }

    public static final com.google.firebase.remoteconfig.a_2 getRemoteConfig(Activity activity) {
        k_2.e(activity, "<this>");
        // The activity is only null-checked; every caller gets the same application-wide config.
        return MyRalreRixApplication.globals.getRemoteConfig();
    }

    public static String buildFirebaseConsoleUrl(String projectId, String screenId) {
        String format = String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, screenId);
        return format;
    }

    public static final CharSequence getQuantityMarkup(Context context, int i, int i1, Object... formatArgs) {
        k_2.e(context, "<this>");
        k_2.e(formatArgs, "formatArgs");
        // i1 only selects the plural form. A count shown in the text must also be passed in
        // formatArgs.
        String quantityString = context.getResources().getQuantityString(i, i1, Arrays.copyOf(formatArgs, formatArgs.length));
        k_2.d(quantityString, "resources.getQuantityStr\u2026d, quantity, *formatArgs)");
        return BeneficiaryMapper.applyMarkup$default(quantityString, context, null, null, 6);
    }

    public static final CharSequence getTextMarkup(Context context, int i) {
        k_2.e(context, "<this>");
        String string = context.getString(i);
        k_2.d(string, "getString(resId)");
        return BeneficiaryMapper.applyMarkup$default(string, context, null, null, 6);
    }

    public static final CharSequence getFormattedTextMarkup(Context context, int i, Object... formatArgs) {
        k_2.e(context, "<this>");
        k_2.e(formatArgs, "formatArgs");
        String string = context.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        k_2.d(string, "getString(resId, *formatArgs)");
        return BeneficiaryMapper.applyMarkup$default(string, context, null, null, 6);
    }

    /**
     * Climbs the parents until it reaches the one whose own parent is a w_2, and returns that one
     * only if it is an e_2. The result is null for a w_2 descriptor or one without a container.
     * The descriptor itself is never returned.
     */
    public static final e_2 getContainingClass(g_2 descriptor) {
        k_2.e(descriptor, "<this>");
        g_2 container = descriptor.d();
        e_2 result = null;
        if (container != null && !(descriptor instanceof w_2)) {
            k_2.e(container, "<this>");
            if (!(container.d() instanceof w_2)) {
                result = getContainingClass(container);
            } else if (container instanceof e_2) {
                result = (e_2) container;
            }
        }
        return result;
    }

    /**
     * Returns the unbox-impl method of the given inline class.
     */
    public static final Method getUnboxMethod(Class<?> inlineClass, kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor) {
        try {
            // getDeclaredMethod sees only methods declared on inlineClass itself, not inherited
            // ones. A missing method becomes a yk.h_2 that names the class and the descriptor.
            Method declaredMethod = inlineClass.getDeclaredMethod("unbox-impl");
            k_2.d(declaredMethod, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return declaredMethod;
        } catch (NoSuchMethodException e) {
            throw new yk.h_2("No unbox method found in inline class: " + inlineClass + " (calling " + descriptor + ")", 2);
        }
    }

    // Bit 8 of the mask forces the short log form without the stack trace.
    public static void logError(v8.d_2 crashlytics, String tag, String message, Throwable exception, boolean withStackTrace, int mask) {
        boolean logStackTrace = (mask & 8) != 0 ? false : withStackTrace;
        k_2.e(message, "message");

        if (logStackTrace) {
            Log.e(tag, message, exception);
        } else {
            // Only the exception's message is kept. For example, "Save failed" with no exception
            // logs "Save failed - Exception: null".
            String summary = message + " - Exception: " + (exception == null ? null : exception.getMessage());
            k_2.e(summary, "message");
            Log.e(tag, summary);
        }

        y_2 core = crashlytics.a;
        Objects.requireNonNull(core);
        long elapsed = System.currentTimeMillis() - core.c;
        r_2 controller = core.f;
        // The message and the milliseconds since core.c are queued on every call. The exception
        // reaches crashlytics.b only when it is non-null.
        controller.e.b(new s_2(controller, elapsed, message));

        if (exception == null) {
            return;
        }

        crashlytics.b(exception);
    }

    public static final void reportClassifierUsage(em.c_2 tracker, em.b_2 location, c_2 scopeOwner, f_2 name) {
        k_2.e(tracker, "<this>");
        k_2.e(scopeOwner, "scopeOwner");
        // Nothing is reported for the em.c_2.a_2.a tracker or when the location has no info. The
        // real position is sent only when tracker.a() is true; otherwise em.e_2.p is sent.
        boolean disabled = tracker == em.c_2.a_2.a;

        if (!disabled) {
            em.a_2 locationInfo = location.f();
            if (locationInfo == null) {
                return;
            }

            em.e_2 position = tracker.a() ? locationInfo.getPosition() : em.e_2.p;
            String path = locationInfo.a();
            String ownerFqName = ym.f_2.g(scopeOwner).b();
            k_2.d(ownerFqName, "getFqName(scopeOwner).asString()");
            em.f_2 kind = em.f_2.CLASSIFIER;
            String s = name.k();
            k_2.d(s, "name.asString()");
            tracker.b(path, position, ownerFqName, kind, s);
        }
    }

    public static final void reportPackageUsage(em.c_2 tracker, em.b_2 location, w_2 scopeOwner, f_2 name) {
        k_2.e(tracker, "<this>");
        k_2.e(scopeOwner, "scopeOwner");
        String s = scopeOwner.f().b();
        k_2.d(s, "scopeOwner.fqName.asString()");
        String s1 = name.k();
        k_2.d(s1, "name.asString()");

        // Both names are read before the disabled check, even when nothing is reported.
        boolean disabled = tracker == em.c_2.a_2.a;
        if (!disabled) {
            em.a_2 locationInfo = location.f();
            if (locationInfo == null) {
                return;
            }

            tracker.b(
                    locationInfo.a(),
                    tracker.a() ? locationInfo.getPosition() : em.e_2.p,
                    s,
                    em.f_2.PACKAGE,
                    s1
            );
        }
    }

    public static final c_2 resolveClassByFqName(u_2 module, vm.c_2 fqName, em.b_2 location) {
        k_2.e(module, "<this>");
        k_2.e(fqName, "fqName");
        // The root name has no parent to search, and this check also ends the recursion below.
        boolean isRoot = fqName.d();
        if (isRoot) {
            return null;
        }

        vm.c_2 parentFqName = fqName.e();
        k_2.d(parentFqName, "fqName.parent()");
        fn.k_2 scope = module.i0(parentFqName).z();
        f_2 shortName = fqName.g();
        k_2.d(shortName, "fqName.shortName()");
        e_2 found = scope.f(shortName, location);
        c_2 classDescriptor = found instanceof c_2 ? (c_2) found : null;
        if (classDescriptor != null) {
            return classDescriptor;
        }

        // Not a top-level class: look it up as a nested class of the parent.
        vm.c_2 outerFqName = fqName.e();
        k_2.d(outerFqName, "fqName.parent()");
        // For a.b.C.D, D is first looked up in package a.b.C. If that fails, a.b.C is resolved the
        // same way and D is looked up in its inner scope. Each step drops one segment.
        c_2 outer = resolveClassByFqName(module, outerFqName, location);
        e_2 nested;
        if (outer == null) {
            nested = null;
        } else {
            fn.k_2 innerScope = outer.z0();
            f_2 nestedName = fqName.g();
            k_2.d(nestedName, "fqName.shortName()");
            nested = innerScope.f(nestedName, location);
        }
        return nested instanceof c_2 ? (c_2) nested : null;
    }

    public static final void makeFocusable(ViewGroup viewGroup) {
        k_2.e(viewGroup, "<this>");
        // Focusability in touch mode lets a tap move focus to the group itself, which triggers the
        // shared KeyboardHidingFocusListener.
        viewGroup.setClickable(true);
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        viewGroup.setOnFocusChangeListener(KeyboardHidingFocusListener.instance);
    }

    public static final void setViewVisibilityInSets(MotionLayout mot, View view, boolean isVisible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes no space.
        int visibility = isVisible ? 0 : 8;
        // Every constraint set is updated, not only the current one; ids without a set are
        // skipped.
        for (int i : mot.getConstraintSetIds()) {
            ConstraintSet remSet = mot.Q(i);
            if (remSet == null) {
                continue;
            }

            remSet.j(view.getId()).c.b = visibility;
            remSet.c(mot, true);
            mot.setConstraintSet(null);
            mot.requestLayout();
        }
    }

    public static final String formatDecimal(BigDecimal decimal, Context context, Integer decimals) {
        k_2.e(decimal, "<this>");
        k_2.e(context, "context");
        return BeneficiaryMapper.applyMarkupWithFlags$default(decimal, context, decimals, null, 4).text;
    }

    public static String formatDecimalWithFlags(BigDecimal decimal, Context context, Integer decimals, int mask) {
        return formatDecimal(decimal, context, null);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e). The method
        // never returns normally.
        throw (T) thrown;
    }
}
