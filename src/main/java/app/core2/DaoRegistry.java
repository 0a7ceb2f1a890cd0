/*
 * Serves as an abstract registry whose subclasses expose their BaseDao instances through getDaos.
 * It keeps its own tick/tock counters and a key-stream decode that the constructor calls and whose
 * interned result it discards.
 */
package app.core2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.Objects;

import app.util.AppHelpers;

public abstract class DaoRegistry {
    public static int tickCount;
    public static int tockCount = 1;
    public static int baseSlot;
    public static int lastSlot = 1;

    public DaoRegistry(Context context) {
        decode("",
                "",
                (char) (ExpandableListView.getPackedPositionChild(0L) + 64723), TextUtils.getOffsetBefore("", 0),
                "").intern();
    }

    /**
     * Runs only when tockCount + 49 is even. Key and state are cloned so the caller's arrays stay
     * unchanged; the first key char is XORed with seed and offset is added to state[2].
     */
    public static String decode(String key, String data, char seed, int offset, String state) {
        int counter = tockCount;
        int step = counter + 49;
        tickCount = step % 128;
        if (step % 2 == 0) {
            counter += 13;
            tickCount = counter % 128;
            char[] stateChars = state.toCharArray();
            int step2 = tickCount + 27;
            tockCount = step2 % 128;
            char[] dataChars = data.toCharArray();
            int step3 = tockCount + 103;
            tickCount = step3 % 128;
            char[] keyChars = key.toCharArray().clone();
            char[] stateCopy = stateChars.clone();
            keyChars[0] = (char) (seed ^ keyChars[0]);
            stateCopy[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            // After AppHelpers.mixBlock updates the key for position i, each output char is the
            // data char XORed with keyChars[(i + 3) % 4], so i = 0 uses keyChars[3] and i = 1 uses
            // keyChars[0], plus a fixed constant.
            for (int i = 0; i < length; i++) {
                AppHelpers.mixBlock(keyChars, stateCopy, i);
                result[i] = (char) (int) (dataChars[i] ^ keyChars[(i + 3) % 4] ^ 0L ^ 325429690 ^ 0);
            }
            return new String(result);
        }
        Objects.requireNonNull(null);
        throw null;
    }

    /**
     * Subclasses return the DAOs they manage.
     */
    public abstract BaseDao[] getDaos();
}
