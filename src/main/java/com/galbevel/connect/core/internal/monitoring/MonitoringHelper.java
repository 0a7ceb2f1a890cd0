/*
 * Stores string settings in a lazily opened SharedPreferences and builds event payloads that it
 * hands to AsyncExecutor. getPreferences opens the store once per process and, when its marker
 * reads 0, copies all entries from an older store into it before writing the marker; storeValue
 * writes through it only when the value changed. sendMap nests a map inside a JSON object and
 * passes it to sendJson, which adds a device id and either a serial number or default fields, then
 * sends it with a Callback that can resubmit failures. decodeString and decodeBytes rebuild the
 * key strings used for store names and JSON fields.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.location.Location;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;

import com.galbevel.connect.core.internal.config.JsonBundleConverter;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import app.connect.ArrayCopier;
import callback.ResultCallback;
import crypto.BlockCipher;
import app.prefs.secure.EncryptedPreferences;
import app.prefs.secure.PrefsHelper;
import app.prefs.secure.ValueCipher;
import types.KnownType;
import app.util2.ChannelRegistry;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class MonitoringHelper {

    /**
     * Set on the first getPreferences call and reused by every later call, including those from
     * storeValue.
     */
    public static SharedPreferences prefs;
    public static int[] cipherKey = {};
    public static char[] decodeTable = {};

    public static boolean storeValue(Context context, String key, String value) {
        // Returns false and writes nothing when the stored text, empty if absent, already matches
        // by ChannelRegistry.sameText; apply() persists in the background, so the method returns
        // before the disk write.
        if (ChannelRegistry.sameText(getPreferences(context).getString(key, ""), value))
            return false;

        getPreferences(context)
                .edit()
                .putString(key, value)
                .apply();

        return true;
    }

    public static SharedPreferences getPreferences(Context context) {
        if (prefs == null) {

            prefs = PrefsHelper.open(context, decodeString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 20).intern(), true);

            // Migration runs only when PrefsHelper.readLong reports 0 for the newly opened store.
            if (PrefsHelper.readLong(prefs) == 0L) {

                SharedPreferences oldPrefs = PrefsHelper.open(context, decodeString(new int[]{}, 18 - TextUtils.lastIndexOf("", '0')).intern(), false);
                Map<String, ?> values = null;

                // An encrypted old store is read through its own getAll; a plain one has each
                // non-null value turned to text by String.valueOf and StringUtils.emptyIfBlank,
                // and each key passed through ValueCipher.encodeKey.
                if (PrefsHelper.isEncryptedPrefs(oldPrefs)) {
                    values = ((EncryptedPreferences) oldPrefs).getAll();
                } else if (oldPrefs != null) {
                    Map<String, ?> tmp = oldPrefs.getAll();
                    HashMap<String, String> copied = new HashMap<>(tmp.size());
                    Iterator<String> it = tmp.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object v = tmp.get(key);
                        if (v != null) {
                            String value = StringUtils.emptyIfBlank(String.valueOf(v));
                            copied.put(ValueCipher.encodeKey(key), value);
                        }
                    }
                    values = copied;
                }

                // The new store is cleared first, so afterwards it holds only migrated entries; a
                // null or empty old store leaves it empty.
                PrefsHelper.clearAll(prefs);
                if (prefs != null) {
                    if (values != null && values.size() > 0) {
                        boolean isEncryptedPrefs = PrefsHelper.isEncryptedPrefs(prefs);
                        SharedPreferences.Editor editor = prefs.edit();
                        Set<String> keys = values.keySet();
                        for (String k : keys) {
                            String value = (String) values.get(k);
                            // On an encrypted store each value is encrypted with the owner's
                            // cipher and put straight into the delegate editor; a plain store
                            // takes the value as it is.
                            if (isEncryptedPrefs) {
                                EncryptedPreferences.EncryptedEditor secureEditor = (EncryptedPreferences.EncryptedEditor) editor;
                                secureEditor.delegate.putString(k, secureEditor.owner.cipher.encrypt(value));
                            } else {
                                editor.putString(k, value);
                            }
                        }
                        // commit writes synchronously, so the migrated values are stored before
                        // getPreferences returns.
                        editor.commit();
                    }
                }
            }

            PrefsHelper.writeLong(prefs, 1L);
        }

        return prefs;
    }

    /**
     * Each map entry is copied into one JSON object that is nested under a decoded key; eventType
     * ends as the last key iterated, so with several entries it depends on HashMap order. An empty
     * map sends nothing, and JSON errors are printed and swallowed.
     */
    public static void sendMap(Context context, HashMap<String, ?> map, String serialNumber, ResultCallback resultCallback) {
        JSONObject event = new JSONObject();
        String eventType = "";
        try {

            for (Map.Entry<String, ?> entry : map.entrySet()) {
                eventType = entry.getKey();
                event.put(entry.getKey(), entry.getValue());
            }

            if (event.length() > 0) {
                JSONObject data = new JSONObject();
                data.put(decodeString(new int[]{}, 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), event);
                sendJson(context, data, eventType, serialNumber, "", resultCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive match against the name of each KnownType constant; a null event never
     * matches.
     */
    public static boolean isKnownType(String event) {
        for (KnownType e : KnownType.values()) {
            if (e.name().equals(event))
                return true;
        }
        return false;
    }

    /**
     * Gives latitude, a decoded string, then longitude, each double in Java's default text form; a
     * null location gives an empty string.
     */
    public static String locationToString(Location location) {
        return location == null ? "" : new StringBuilder().append(location.getLatitude()).append(decodeString(new int[]{}, 1 - View.resolveSize(0, 0)).intern()).append(location.getLongitude()).toString();
    }

    /**
     * Each pair of ints packs four chars, high then low 16 bits of each, decrypted in place by
     * BlockCipher.process with a copy of cipherKey; the pair at k = 2 fills result[4] to
     * result[7]. en needs an even length, and the text is cut to length chars.
     */
    public static String decodeString(int[] en, int length) {
        char[] decodeBuffer = new char[4];
        char[] result = new char[en.length << 1];
        int[] key = cipherKey.clone();
        for (int k = 0; k < en.length; k += 2) {
            decodeBuffer[0] = (char) (en[k] >> 16);
            decodeBuffer[1] = (char) en[k];
            decodeBuffer[2] = (char) (en[k + 1] >> 16);
            decodeBuffer[3] = (char) en[k + 1];
            BlockCipher.process(decodeBuffer, key, false);
            result[k << 1] = decodeBuffer[0];
            result[k << 1 | 1] = decodeBuffer[1];
            result[k << 1 | 2] = decodeBuffer[2];
            result[k << 1 | 3] = decodeBuffer[3];
        }
        return new String(result, 0, length);
    }

    public static void sendJson(Context context, JSONObject event, String eventType, String serialNumber, String rrpToken, ResultCallback resultCallback) {

        String sessionToken = DeviceInfo.getDeviceId();

        JSONObject finalJson = new JSONObject();

        try {
            finalJson.put(decodeBytes(new int[]{}, !TextUtils.isGraphic(""), "").intern(), sessionToken);

            // Without a serial number two fixed decoded fields are added; otherwise the serial
            // number goes in, plus rrpToken only when it is not empty.
            if (TextUtils.isEmpty(serialNumber)) {
                finalJson.put(decodeBytes(new int[]{}, !URLUtil.isFileUrl("file://"), "").intern(), decodeString(new int[]{}, Color.green(0) + 13).intern());
                finalJson.put(decodeBytes(new int[]{}, Gravity.isVertical(0), "").intern(), decodeBytes(new int[]{}, !URLUtil.isJavaScriptUrl("javascript:"), "").intern());
            } else {
                finalJson.put(decodeBytes(new int[]{}, PhoneNumberUtils.isVoiceMailNumber(""), "").intern(), serialNumber);

                if (!TextUtils.isEmpty(rrpToken)) {
                    finalJson.put(decodeBytes(new int[]{}, !URLUtil.isCookielessProxyUrl(null), null).intern(), rrpToken);
                }
            }
            finalJson.put(decodeBytes(new int[]{}, !URLUtil.isDataUrl("data:"), "").intern(), event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String finalJsonStr = finalJson.toString();
        String sessionId = DeviceInfo.getSessionId();
        // The exact string sent is also kept in the Callback, so a failed known-type event can be
        // resubmitted with this session id.
        AsyncExecutor.execute(JsonBundleConverter.parseJson(finalJsonStr), new Callback(eventType, context, finalJsonStr, sessionId, resultCallback));
    }

    /**
     * en holds offset, length, shift and rotation, and length chars are copied from decodeTable
     * starting at offset. With a non-null prefix, which needs at least length bytes, each char
     * becomes twice the table char, plus one where the prefix byte is 1, minus the previous
     * decoded char: table chars 5 and 7 with bytes 1 and 0 give 11, then 14 - 11 = 3.
     */
    public static String decodeBytes(int[] en, boolean value, String prefix) {

        byte[] delta = prefix != null ? prefix.getBytes(Charset.forName("ISO-8859-1")) : null;
        int offset = en[0];
        int length = en[1];
        int shift = en[2];
        int rotation = en[3];

        char[] buffer = new char[length];
        System.arraycopy(decodeTable, offset, buffer, 0, length);
        char[] decoded;

        if (delta != null) {
            decoded = new char[length];
            char start = 0;

            for (int i = 0; i < length; i++) {
                if (delta[i] == 1) {
                    decoded[i] = (char) ((buffer[i] << 1) + 1 - start);
                } else {
                    decoded[i] = (char) ((buffer[i] << 1) - start);
                }
                start = decoded[i];
            }
        } else {
            decoded = buffer;
        }

        if (rotation > 0) {
            char[] restored = new char[length];
            ArrayCopier.copy(decoded, 0, restored, 0, length, length, rotation, restored, 0, decoded, rotation, restored, rotation, decoded, 0);
        }

        // When value is true the chars are reversed, so "abc" becomes "cba", before the shift
        // step.
        if (value) {
            char[] restored = new char[length];

            for (int i = 0; i < length; i++) restored[i] = decoded[length - i - 1];

            decoded = restored;
        }

        // Subtracts the shift from every char, wrapping within 16 bits for any char smaller than
        // it.
        if (shift > 0) {
            for (int i = 0; i < length; i++)
                decoded[i] -= en[2];
        }

        return new String(decoded);
    }
}
