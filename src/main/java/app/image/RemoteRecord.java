/*
 * A JsonEntry that adds a timestamp, a name and a URL and converts them to and from JSON. toJson
 * extends the parent's JSON with the three values, and the JSON constructor reads them back with
 * lenient opt getters. Every key is produced at run time by unscramble from an encoded string.
 */
package app.image;

import java.net.MalformedURLException;
import java.net.URL;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteRecord extends JsonEntry {

    public static int counter;
    public static int phase = 1;
    public long timestamp;
    public String name;
    public URL url;

    public RemoteRecord() {}

    /**
     * Builds a plain string from an encoded one. The first char acts as the key value, and each
     * later char is combined with it and with its position, so the output is one char shorter than
     * the input. The input must hold at least that first key char, or the index into the array
     * fails.
     */
    public static String unscramble(String str) {
        int index = counter + 123;
        phase = index % 128;
        boolean b = index % 2 != 0;
        char[] str2 = str.toCharArray();
        char c = str2[0];
        char[] cArr = new char[str2.length - 1];
        int i = 1;
        while (i < str2.length) {
            int index2 = phase + 5;
            counter = index2 % 128;
            if (index2 % 2 != 0) {
                cArr[i >> 1] = (char) (int) ((str2[i] & i % c) - -1066727628720377951L);
                i += 19;
            } else {
                cArr[i - 1] = (char) (int) (str2[i] ^ i * c ^ 0xf13238df9a06efa1L);
                i++;
            }
        }

        return new String(cArr);

    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // intern returns the canonical String instance for each derived key.
        json.put(unscramble("").intern(), timestamp);
        json.put(unscramble("").intern(), name);
        String key = unscramble("").intern();
        URL url = this.url;
        String value;
        // A null URL is written as an empty string rather than omitted, so the URL key is still
        // present in the output.
        if (url != null) {
            int index1 = counter + 41;
            phase = index1 % 128;
            if (index1 % 2 == 0) {
                url.toString();
                throw null;
            }
            value = url.toString();
        } else {
            value = "";
        }
        json.put(key, value);
        int index = counter + 51;
        phase = index % 128;
        if ((!(index % 2 == 0)) ? true : false) {
            return json;
        } else {
            int x = 18 / 0;
        }
        return json;
    }

    /**
     *
     * Initialize instance from given JSON object.
     *
     * @param json  Serialized data.
     */
    public RemoteRecord(JSONObject json) {

        super(json);

        // optLong yields 0 when the key is missing or holds no number, so an absent timestamp
        // reads as 0.
        timestamp = json.optLong(unscramble("").intern());
        int index = counter + 17;
        phase = index % 128 ;
        boolean b = index % 2 != 0;
        int index1 = counter + 121;
        phase = index1 % 128;
        boolean b1 = index1 % 2 != 0;
        // optString yields an empty string when the key is missing.
        name = json.optString(unscramble("").intern());
        int index2 = phase + 71;
        counter = index2 % 128;
        boolean b2 = index2 % 2 != 0;
        int index5 = counter + 95;
        phase = index5 % 128;
        boolean b5 = index5 % 2 != 0;
        try {

            // A missing or malformed URL string makes the URL constructor throw
            // MalformedURLException. The url field then stays null and only an info event is
            // logged.
            url = new URL(json.optString(unscramble("").intern()));
            int index3 = counter + 107;
            phase = index3 % 128;
            boolean b3 = index3 % 2 != 0;
            int index4 = phase + 87;
            counter = index4 % 128;
            if (index4 % 2 != 0) {
                throw null;
            }
            return;
        } catch (MalformedURLException hope) {

            EventLogger.checkState(AnalyticsEvent.INFO);

        }

    }

}
