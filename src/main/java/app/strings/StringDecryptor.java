/*
 * Rebuilds strings from slices of a shared static character table. decrypt copies a range, may
 * rework each char from per-position flag bytes and the previous result, may reverse the slice and
 * may lower chars by a shift. Every call also steps the static counters seedA and seedB modulo
 * 128, and their parity picks between alternative paths, so output on the flag path can depend on
 * the number of earlier calls. The constructor passes the interned result of decrypt to
 * PrefStore.getString and keeps the returned string for getValue.
 */
package app.strings;

import android.view.KeyEvent;

import app.connect.ArrayCopier;

import java.util.Objects;

import app.util2.PrefStore;

public final class StringDecryptor {
    /**
     * Counter stepped by decrypt and getValue and kept in 0 to 127 by the modulo; its parity
     * chooses branches.
     */
    public static int seedA;
    /**
     * Second counter, updated alternately with seedA, starting at 1.
     */
    public static int seedB = 1;
    /**
     * Source characters that every offset and length in params index into; starts empty.
     */
    public static char[] table = {};
    /**
     * String returned by getValue, filled once by the constructor.
     */
    public String decoded = "";

    public StringDecryptor() {
        decoded = PrefStore.getString(decrypt(new int[]{}, !KeyEvent.isModifierKey(0),
                "").intern());
    }

    // Rebuilds a string from a slice of the character table; the flag bytes,
    // rotation, reversal and shift parameters select the transformations applied.
    public static String decrypt(int[] params, boolean reverse, String flags) {
        try {
            int step = seedB + 33;
            seedA = step % 128;
            int parity = step % 2;
            // ISO-8859-1 maps each char of flags to exactly one byte, so bytes[i] lines up with
            // chars[i]; flags must be at least length long for the loop below.
            byte[] bytes = flags.getBytes("ISO-8859-1");
            // params holds offset, length, shift and rotation at 0 to 3 and a right-shift amount
            // at 4; offset plus length must stay within table or arraycopy throws.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = StringDecryptor.table;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            if ((bytes != null ? 0 : 1) == 0) {
                int nextStep = seedA + 41;
                seedB = nextStep % 128;
                char[] decodedChars;
                int index;
                // Counter parity chooses whether the loop starts at position 0 or 1; starting at 1
                // leaves position 0 holding the zero char.
                if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
                    decodedChars = new char[length];
                    index = 0;
                } else {
                    decodedChars = new char[length];
                    index = 1;
                }
                char previous = '\0';
                for (; (index < length ? 1 : 0) == 1; index++) {
                    int loopStep = seedB + 1;
                    int loopSeed = loopStep % 128;
                    seedA = loopSeed;
                    // A flag byte of 1 selects a counter-dependent formula; any other byte uses
                    // twice the char minus the previous result.
                    if (loopStep % 2 != 0 ? bytes[index] == 1 : bytes[index] == 1) {
                        loopSeed += 81;
                        seedB = loopSeed % 128;
                        if (loopSeed % 2 == 0) {
                            decodedChars[index] = (char) ((chars[index] - 1) * 0 % previous);
                        } else {
                            // For example a char of 65 with a previous result of 60 gives 130 + 1
                            // - 60 = 71.
                            decodedChars[index] = (char) ((chars[index] << 1) + 1 - previous);
                        }
                    } else {
                        // For example a char of 65 with a previous result of 60 gives 130 - 60 =
                        // 70.
                        decodedChars[index] = (char) ((chars[index] << 1) - previous);
                    }
                    // Each output feeds the next position, so the chain has to run in order from
                    // the start index.
                    previous = decodedChars[index];
                }
                chars = decodedChars;
            }
            if ((rotation > 0 ? 21 : 12) == 21) {
                char[] rotated = new char[length];
                ArrayCopier.copy(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            // Reversal maps position i to length-1-i; for length 3, slot 0 takes slot 2, slot 1
            // stays, slot 2 takes slot 0.
            if (reverse) {
                char[] reversed = new char[length];
                for (int index = 0; index < length; index++) {
                    reversed[index] = chars[length - index - 1];
                }
                chars = reversed;
            }
            // For a positive shift, counter parity decides at each step whether to right-shift by
            // params[4] and jump 21 positions, or subtract the shift value and move one.
            if (shift > 0) {
                int shiftStep = seedA + 103;
                seedB = shiftStep % 128;
                int shiftParity = shiftStep % 2;
                int index = 0;
                while (index < length) {
                    int loopStep = seedB + 59;
                    seedA = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        chars[index] >>= params[4];
                        index += 21;
                        continue;
                    }
                    chars[index] -= params[2];
                    index++;
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Steps seedA and seedB the same way decrypt does and hands back the string stored by the
     * constructor.
     */
    public final String getValue() {
        int step = seedB + 61;
        int next = step % 128;
        seedA = next;
        int marker = step % 2 != 0 ? 94 : 62;
        int zero = 0;
        String value;
        if (marker != 62) {
            value = decoded;
            try {
                int unused = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = decoded;
        }
        next += 83;
        seedB = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            return value;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
