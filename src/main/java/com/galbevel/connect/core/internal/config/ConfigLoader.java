/*
 * Builds an SdkConfig either from a properties file in the app's assets or from the application's
 * manifest meta-data. On the asset path, loadConfig opens the asset through
 * PropertyBundle.loadAssetProperties, which trims and filters values in fromProperties;
 * buildConfig then matches each key against names produced at runtime by decodeText or
 * decodeChars. loadFromManifest instead reads each value from the meta-data Bundle under a decoded
 * primary key, with a decoded fallback key. The decoders read the shared static tables
 * substitutionTable and decodeTable, so every key match depends on what those tables hold.
 * Failures are logged through EventLogger and the public loaders then return null.
 */
package com.galbevel.connect.core.internal.config;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import analytics.AnalyticsEvent;
import app.chart.Environment2;
import app.connect.SdkConfig;
import app.logging2.EventLogger;
import app.util2.AppUtils;

public final class ConfigLoader {

    // lookup tables used by the string decoders
    public static char[] substitutionTable = {};
    /**
     * decodeText reads entry offset plus a byte value from this table and subtracts 277 from it;
     * decodeChars reads substitutionTable as a grid of 6 columns.
     */
    public static char[] decodeTable = {};

    /**
     * Holds the non-empty, trimmed properties. The keys list and the values map cover the same
     * keys, so buildConfig can walk them by index.
     */
    public static final class PropertyBundle {

        public final List<String> keys;
        public final Map<String, String> values;

        public PropertyBundle(final List<String> keys,
                              final Map<String, String> values) {
            this.keys = keys;
            this.values = values;
        }

        /**
         * Indices run from 0 to keys.size() - 1; the list throws outside that range.
         */
        public final String getKey(final int index) {
            return keys.get(index);
        }

        public final String getValue(final String key) {
            return values.get(key);
        }

        /**
         * A missing or empty value gives false; otherwise Boolean.parseBoolean applies, so only
         * "true" in any letter case gives true, and "yes" or "1" give false.
         */
        public final boolean getBoolean(final String key) {
            final String value = values.get(key);
            return !TextUtils.isEmpty(value) && Boolean.parseBoolean(value);
        }

        /**
         * Loads properties from a given asset name and converts them into a <code>PropertyBundle</code>.
         */
        public static PropertyBundle loadAssetProperties(final Context context, final String assetName) throws IOException {

            final AssetManager assetManager = context.getResources().getAssets();
            // Checks that the name is among the root asset names before opening it, so an absent
            // asset reaches the FileNotFoundException below rather than failing in open.
            final String[] assets = assetManager.list("");

            if (assets != null && Arrays.asList(assets).contains(assetName)) {

                final Properties props = new Properties();
                InputStream input = null;

                try {

                    input = assetManager.open(assetName);
                    props.load(input);

                    // The return happens inside try, so the finally block closes the stream on
                    // success and also when load or conversion throws.
                    return fromProperties(context, props);

                } finally {

                    if (input != null) {

                        try {

                            input.close();

                        } catch (final IOException e) {

                            // swallow it
                            EventLogger.verifyState(AnalyticsEvent.CONFIG_LOAD_FAILED, true);
                        }
                    }
                }
            }

            // Reached when the asset list is null or does not contain the name; the message is a
            // decoded prefix followed by the asset name.
            throw new FileNotFoundException(decodeName("").intern() + assetName);
        }

        /**
         * Converts a <code>Properties</code> object to a <code>PropertyBundle</code> object,
         * trimming the values and skipping the keys whose value is empty.
         */
        public static PropertyBundle fromProperties(final Context context, final Properties props) {

            final List<String> keys = new ArrayList<>();
            final Map<String, String> values = new HashMap<>();

            // stringPropertyNames returns a set, so the order of the keys list follows that set's
            // iteration, not the order of lines in the file.
            for (String key : props.stringPropertyNames()) {

                String value = props.getProperty(key);

                if ((value != null ? 0 : 1) != 1) {

                    value = value.trim();
                }

                // Keeps only values that are non-empty after trimming; for example "  " is dropped
                // and " a " is stored as "a".
                if (TextUtils.isEmpty(value) ? false : true) {

                    keys.add(key);
                    values.put(key, value);
                }
            }

            return new PropertyBundle(keys, values);
        }

        // the first character is the seed for XOR-decoding the rest
        public static String decodeName(String encoded) {
            // The output is one character shorter than the input, because position 0 only supplies
            // the seed. The long result is cut to a char, so only the constant's low 16 bits reach
            // the output.
            char[] charArray = encoded.toCharArray();
            char seed = charArray[0];
            int length = charArray.length;
            int index = 1;
            char[] result = new char[length - 1];

            // Runs while index is below the input length; a 3-character input yields 2 characters,
            // taken from positions 1 and 2, each XORed with index times seed.
            while ((index < charArray.length ? 20 : 78) != 78) {
                result[index - 1] = (char) (int) (0xbfcbefff7f6c616fL ^ (charArray[index] ^ index * seed));
                index++;
            }
            return new String(result);
        }
    }

    /**
     * Loads a configuration from a properties file located under the <code>assets</code> folder of the application.
     */
    public static SdkConfig loadConfig(final Context context, final String file) {
        // Any failure, including a missing asset, is logged and turns into a null result, so
        // callers must check for null.
        try {

            return buildConfig(PropertyBundle.loadAssetProperties(context, file));

        } catch (final Exception e) {

            EventLogger.verifyState(AnalyticsEvent.CONFIG_LOAD_FAILED, true);
            return null;
        }
    }

    /**
     * Loads the configuration from the meta data section of the application manifest.
     */
    @TargetApi(12)
    public static SdkConfig loadFromManifest(final Context context) {
        try {
            // metaData is null when the manifest declares no meta-data; the Bundle reads below
            // then throw NullPointerException, which is caught further down and yields null.
            final Bundle meta = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            // each value is read under its primary key, falling back to an alternative key
            final float scrollFriction = ViewConfiguration.getScrollFriction();
            // The decodeText offset is 126 plus the sign (-1, 0 or 1) of the scroll friction.
            final String schedulerHost = meta.getString(
                    decodeText((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126, null, null, "").intern(),
                    meta.getString(decodeChars("", (byte) (ExpandableListView.getPackedPositionChild(0L) + 116),
                            (ViewConfiguration.getTouchSlop() >> 8) + 5).intern(), null));
            final String realtimeServiceHost = meta.getString(
                    decodeChars("", (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 71),
                            8 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    meta.getString(decodeText(256 - PhoneNumberUtils.toaFromString(""), null, null, "").intern(), null));
            // A missing environment entry falls back to the name of Environment2.DEFAULT before it
            // is resolved through fromName.
            final Environment2 environment = Environment2.fromName(meta.getString(
                    decodeChars("", (byte) (86 - Color.green(0)),
                            11 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    Environment2.DEFAULT.getName()));

            final byte hostKeyOffset = (byte) (ImageFormat.getBitsPerPixel(0) + 84);
            final long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            final String key = decodeChars("", hostKeyOffset,
                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 12).intern();
            final long uptimeMillis = SystemClock.uptimeMillis();
            final String host = meta.getString(key,
                    meta.getString(decodeText((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126,
                            null, null, "").intern(), null));

            final byte loggingKeyOffset = (byte) (33 - Color.blue(0));
            final long threadTimeMillis = SystemClock.currentThreadTimeMillis();
            // A missing entry gives false; Bundle.getBoolean also returns the default when the
            // stored value is not a boolean.
            final boolean exceptionLogging = meta.getBoolean(decodeChars("", loggingKeyOffset,
                    (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1) + 31).intern(), false);

            final SdkConfig config = new SdkConfig(schedulerHost, realtimeServiceHost, environment);

            // An empty or missing host leaves setSyncHost uncalled.
            if (!TextUtils.isEmpty(host)) {

                config.setSyncHost(host);
            }

            config.setExceptionLoggingEnabled(exceptionLogging);

            return config;
        } catch (final PackageManager.NameNotFoundException e) {

            EventLogger.checkState(AnalyticsEvent.CONFIG_LOAD_FAILED);

        } catch (final NullPointerException e) {
            // swallow it
            EventLogger.checkState(AnalyticsEvent.CONFIG_LOAD_FAILED);
        }

        return null;
    }

    // picks the recognized keys out of the bundle; a key that fails to read is logged and skipped
    public static SdkConfig buildConfig(final PropertyBundle props) {
        // These defaults survive when the matching key is absent: empty hosts, the default
        // environment and disabled exception logging.
        String schedulerHost = "";
        String realtimeServiceHost = "";
        String syncHost = "";
        Environment2 defaultEnv = Environment2.DEFAULT;

        boolean exceptionLoggingEnabled = false;

        for (int i = 0, length = props.keys.size(); i < length; i++) {
            try {
                final String key = props.getKey(i);
                if (key != null) {
                    // The switch on hashCode only narrows the candidates; each case still confirms
                    // with equals, because different strings can share a hash. A key whose hash
                    // matches but whose text does not is ignored.
                    switch (key.hashCode()) {
                        case -1904108908:
                            if (key.equals(decodeText(View.getDefaultSize(0, 0) + 127, null, null,
                                    "").intern())) {
                                realtimeServiceHost = props.getValue(key);
                            }
                            break;
                        case -85904877:
                            if (key.equals(decodeChars("",
                                    (byte) (86 - (android.os.Process.myPid() >> 22)),
                                    11 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                                defaultEnv = Environment2.fromName(props.getValue(key));
                            }
                            break;
                        case 93028124: {
                            final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            if (key.equals(decodeChars("",
                                    (byte) (116 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 5).intern())) {
                                schedulerHost = props.getValue(key);
                            }
                        }
                        break;
                        case 1476211175:
                            if (key.equals(decodeText(127 - View.resolveSize(0, 0), null, null,
                                    "").intern())) {
                                syncHost = props.getValue(key);
                            }
                            break;
                        case 1896072671:
                            if (key.equals(decodeChars("",
                                    (byte) (32 - TextUtils.indexOf("", '0')),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 32).intern())) {
                                exceptionLoggingEnabled = props.getBoolean(key);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (final Exception e) {
                EventLogger.verifyState(AnalyticsEvent.CONFIG_LOAD_FAILED, true);
            }
        }

        final SdkConfig config = new SdkConfig(schedulerHost, realtimeServiceHost, defaultEnv);

        // As in loadFromManifest, the sync host is only set when a non-empty value was found.
        if (!TextUtils.isEmpty(syncHost)) {
            config.setSyncHost(syncHost);
        }

        config.setExceptionLoggingEnabled(exceptionLoggingEnabled);
        return config;
    }

    // reads the bytes in reverse order and maps each through the decode table
    public static String decodeText(int offset, int[] extra, String extraText, String encoded) {
        try {
            // Java bytes are signed, so a byte above 127 in the encoding gives a negative index
            // relative to offset.
            byte[] bytes = encoded.getBytes("");
            char[] table = decodeTable;
            int length = bytes.length;
            char[] result = new char[length];
            int i = 0;
            while ((i < length ? '<' : 'E') != 'E') {
                // Reversed order: with 3 bytes, result[0] comes from bytes[2] and result[2] from
                // bytes[0].
                result[i] = (char) (table[offset + bytes[(length - 1) - i]] - 277);
                i++;
            }
            return new String(result);
        } catch (Throwable th) {
            // Any Throwable, including checked ones such as UnsupportedEncodingException, is
            // rethrown unchanged without being declared.
            throw sneakyThrow(th);
        }
    }

    // decodes the characters pairwise through a 6-column substitution table
    public static String decodeChars(String encoded, byte key, int length) {

        // The output always has exactly length characters, so the input must hold at least that
        // many; extra input characters are ignored.
        char[] charArray = encoded.toCharArray();
        char[] table = substitutionTable;
        char[] result = new char[length];

        // For an odd length, the last character is decoded alone by subtracting key, and length
        // drops by one so the pair loop covers an even prefix. For length 5, result[4] comes from
        // charArray[4], and the pairs are positions 0–1 and 2–3.
        if ((length % 2 != 0 ? '!' : 'G') != 'G') {

            length--;
            result[length] = (char) (charArray[length] - key);
        }
        if (length > 1) {

            for (int i = 0; i < length; i += 2) {

                char first = charArray[i];
                char second = charArray[i + 1];
                // Two identical characters skip the table and are each shifted down by key.
                if (first == second) {
                    result[i] = (char) (first - key);
                    result[i + 1] = (char) (second - key);
                } else {
                    // Each character value is placed on a grid 6 wide; for example, 20 sits at row
                    // 3, column 2.
                    int row1 = first / 6;
                    int col1 = first % 6;
                    int row2 = second / 6;
                    int col2 = second % 6;
                    // When both characters share a column, each row is passed through
                    // AppUtils.wrapIndex with 6 before the lookup.
                    if (col1 == col2) {
                        int wrappedRow1 = AppUtils.wrapIndex(row1, 6);
                        int wrappedRow2 = AppUtils.wrapIndex(row2, 6);
                        result[i] = table[(wrappedRow1 * 6) + col1];
                        result[i + 1] = table[(wrappedRow2 * 6) + col2];
                    } else if (row1 == row2) {

                        // When both characters share a row, each column is passed through
                        // AppUtils.wrapIndex with 6 instead.
                        int wrappedCol1 = AppUtils.wrapIndex(col1, 6);
                        int wrappedCol2 = AppUtils.wrapIndex(col2, 6);
                        result[i] = table[(row1 * 6) + wrappedCol1];
                        result[i + 1] = table[(row2 * 6) + wrappedCol2];
                    } else {
                        // Otherwise the pair swaps columns. For (row 3, col 2) and (row 1, col 4)
                        // the results are table[22] and table[8].
                        result[i] = table[(row1 * 6) + col2];
                        result[i + 1] = table[(row2 * 6) + col1];
                    }
                }
            }
        }
        return new String(result);
    }

    /**
     * The cast to the type variable T is erased, so the original throwable is thrown as it is. The
     * declared RuntimeException return type lets callers write "throw sneakyThrow(th)", and the
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

}
