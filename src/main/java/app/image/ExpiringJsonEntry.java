/*
 * Adds an expiry timestamp to a record that is read from and written back to JSON. The constructor
 * reads a long under a key name produced by decode, and toJson writes the same field into the
 * object built by the superclass. decode builds key text in one of two ways: it shifts characters
 * down by a fixed amount, or it looks pairs up in a three-column grid over cipherAlphabet. The
 * static counters counterMod and counter2 are shared by all instances and calls. Each step sets
 * one counter to the other plus a constant, modulo 128, and in toJson their parity picks the
 * branch taken.
 */
package app.image;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.util2.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpiringJsonEntry extends RemoteRecord
{
    /**
     * Shared step counters. Given the non-negative start values, each update keeps them in 0..127.
     */
    static public int counterMod = 1;
    static public int counter2;
    static public char[] cipherAlphabet = {};

    /**
     * Read with optLong, so the value is 0 when the key is absent or its value can't be read as a
     * number.
     */
    public long expiry;

    public ExpiringJsonEntry(JSONObject json)
    {
        super(json);
        long exp;

        exp = json.optLong(decode("", (byte) (45 - ExpandableListView.getPackedPositionChild(0L)), 8 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());

        int step = counter2 + 87;
        counterMod = step % 128;
        expiry = exp;
        step = counterMod + 93;
        counter2 = step % 128;
    }

    /**
     * Decodes an obfuscated key string by character pairs.
     */
    static public String decode(String value, byte fix, int l)
    {
        int step = counter2 + 61;
        counterMod = step % 128;
        char[] chars;
        chars = value.toCharArray();
        int i;
        i = 0;
        boolean done;
        done = i >= l;
        char[] result;
        char[] alphabet;
        alphabet = cipherAlphabet;
        result = new char[l];
        // An odd length is handled first. The --l on the left runs before chars[l] is read, so the
        // last input char minus fix fills the last slot, and the pair loop then covers only the
        // even prefix. A length of 1 leaves nothing for the loop.
        if (l % 2 != 0)
        {
            result[--l] = (char) (chars[l] - fix);
        }
        if (l > 1)
        {
            step = counterMod + 69;
            counter2 = step % 128;
            while (!done)
            {
                char c1;
                c1 = chars[i];
                boolean primary;
                char c2;
                c2 = chars[i + 1];
                // When both chars of a pair are equal, each is simply shifted down by fix.
                primary = c1 == c2;
                if (primary)
                {
                    result[i] = (char) (c1 - fix);
                    result[i + 1] = (char) (c2 - fix);
                }
                else
                {
                    // Otherwise each char is read as a grid cell at row c/3 and column c%3. For
                    // example, 7 is row 2 column 1, and 5 is row 1 column 2.
                    int x;
                    x = c1 / 3;
                    int xm;
                    xm = c1 % 3;
                    int ym;
                    int y;
                    y = c2 / 3;
                    ym = c2 % 3;
                    // Same column: each row index is passed through AppUtils.wrapIndex with width
                    // 3, and the column is kept.
                    if (xm == ym)
                    {
                        int xr = AppUtils.wrapIndex(x, 3);
                        int yr = AppUtils.wrapIndex(y, 3);
                        result[i] = alphabet[xr * 3 + xm];
                        result[i + 1] = alphabet[yr * 3 + ym];
                    }
                    else if (x == y)
                    {
                        xm = AppUtils.wrapIndex(xm, 3);
                        ym = AppUtils.wrapIndex(ym, 3);
                        result[i] = alphabet[x * 3 + xm];
                        result[i + 1] = alphabet[y * 3 + ym];
                    }
                    else
                    {
                        // Different row and column: each char keeps its own row and takes the
                        // other's column, so the pair 7 and 5 gives alphabet[2*3+2] = alphabet[8]
                        // and alphabet[1*3+1] = alphabet[4].
                        result[i] = alphabet[x * 3 + ym];
                        result[i + 1] = alphabet[y * 3 + xm];

                        step = counterMod + 77;
                        counter2 = step % 128;
                    }
                }
                done = (i += 2) >= l;
            }
        }
        return new String(result);
    }

    @Override
    public JSONObject toJson() throws JSONException
    {
        JSONObject json;
        long exp;
        int step = counterMod + 89;
        counter2 = step % 128;
        // Both branches put expiry under a key from decode. They differ only in the arguments
        // passed to decode.
        if (step % 2 != 0)
        {
            json = super.toJson();
            exp = expiry;
            json.put(decode("", (byte) (66 + Color.green(1)), 110 << ViewConfiguration.getJumpTapTimeout() + 26).intern(), exp);
        }
        else
        {
            json = super.toJson();
            exp = expiry;
            json.put(decode("", (byte) (46 + Color.green(0)), 8 + (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), exp);
        }
        step = counterMod + 87;
        counter2 = step % 128;
        if (step % 2 == 0)
        {
            return json;
        }
        throw null;
    }
}
