/*
 * Holds one string that is read from a JSON object and written back under a key name produced by
 * decode. decode maps each byte of its input through the static alphabet table. The tick and
 * tickMod counters are shared by all instances and advance on each call.
 */
package app.image;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntry
{
    static public int tickMod = 1;
    static public int tick;
    static public char[] alphabet = {};

    public JsonEntry()
    {
    }

    /**
     * Decodes an obfuscated key string.
     */
    public static String decode(int fix, int[] unused, String unusedText, String encoded)
    {
        try
        {
            int step = tick + 31;
            tickMod = step % 128;
            if (step % 2 != 0)
            {
                byte[] bytes1;
                bytes1 = encoded.getBytes("");
                char[] result;
                result = new char[bytes1.length];
                int index = 0;
                // Bytes are read from last to first, so the output is the input reversed. Each
                // byte plus fix indexes alphabet, and that entry minus 61 becomes the output char.
                for (int i = bytes1.length - 1; index < result.length; i--)
                {
                    result[index] = (char) (alphabet[bytes1[i] + fix] - 61);
                    index++;
                }
                step = tick + 39;
                tickMod = step % 128;
                String value;
                value = new String(result);
                if (step % 2 == 0)
                {
                    int gg;
                    gg = 78 / 0;
                }
                return value;
            }
            throw null;
        }
        catch (Throwable undeclared)
        {
            // rethrow lets any caught throwable, including checked exceptions, leave this method
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Set from optString, so it holds an empty string rather than null when the key is missing.
     */
    public String key;


    public JsonEntry(JSONObject json)
    {
        String ok;
        ok = json.optString(decode((android.os.Process.myPid() >> 22) + 127, null, null, "").intern());

        int step = tickMod + 75;
        tick = step % 128;
        key = ok;
        step = tick + 41;
        tickMod = step % 128;
        if (step % 2 == 0)
        {
            int mm;
            mm = 25 / 0;
        }
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject doc;
        // A new object is built on each call, so later changes to key don't alter JSON that was
        // already returned.
        doc = new JSONObject();
        doc.put(decode(126 - TextUtils.lastIndexOf("", '0'), null, null, "").intern(), key);
        int step = tick + 23;
        tickMod = step % 128;

        return doc;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
