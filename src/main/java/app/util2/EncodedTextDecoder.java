/*
 * Rebuilds strings from stored character data. decodeChars XORs a run of the static charTable with
 * a key mixed with each position, and decodeSegment offsets the characters of a given string and
 * can reverse them. Both methods advance the shared static counters index and lastIndex modulo
 * 128, and the counters' parity picks branches. So outcomes depend on earlier calls, and nothing
 * here is synchronized.
 */
package app.util2;

import java.util.Objects;

import app.connect.ArrayCopier;

public final class EncodedTextDecoder {
    public static int index = 1;
    public static char[] charTable;
    public static int lastIndex = 0;

    /**
     * Reads entries of charTable starting at offset. Each output character is the table entry
     * XORed with the key and with the position times a fixed constant, truncated to 16 bits.
     * Whether filling starts at position 0 or 1 depends on the parity of lastIndex plus 11.
     */
    public static String decodeChars(int offset, int length, char key) {
        int i = lastIndex + 11;
        index = i % 128;
        char[] chars;
        int pos;
        if ((i % 2 == 0 ? (char) 6 : 'B') != 'B') {
            pos = 1;
            chars = new char[length];
        } else {
            pos = 0;
            chars = new char[length];
        }
        while ((pos < length ? 22 : 'S') == 22) {
            int temp = index + 105;
            lastIndex = (temp) % 128;
            int parity = (temp) % 2;
            chars[pos] = (char) (charTable[(offset + pos)] ^ (((long) key) ^ ((long) pos * -7665492741395894518L)));
            pos++;
            int temp2 = index + 65;
            lastIndex = (temp2) % 128;
            int parity2 = (temp2) % 2;
        }
        return new String(chars);
    }

    /**
     * Takes the first seed characters of text, so text must be at least seed long, and adds offset
     * minus 94 to each. With reverse set the result is read back to front; for example, seed 3
     * turns x, y, z into z, y, x.
     */
    public static String decodeSegment(int offset, String text, int seed, int shift, boolean reverse) {
        int step = lastIndex + 93;
        index = (step) % 128;
        int parity = (step) % 2;
        if (parity != 0) {
            char[] values = text.toCharArray();
            char[] temp = new char[seed];
            for (int pos = 0; pos < seed; pos++) {
                temp[pos] = (char) (values[pos] + offset);
                temp[pos] = (char) (temp[pos] - 94);
                int next = lastIndex + 9;
                index = (next) % 128;
                int nextParity = (next) % 2;
            }
            // Runs only for a positive shift and passes both buffers through ArrayCopier before
            // the optional reversal.
            if ((shift > 0 ? 'Y' : 'D') == 'Y') {
                int next = index + 63;
                lastIndex = (next) % 128;
                int nextParity = (next) % 2;
                char[] toCopy = new char[seed];
                ArrayCopier.copy(temp, 0, toCopy, 0, seed, seed, shift, toCopy, 0, temp, shift, toCopy, shift, temp, 0);
            }
            char[] result = temp;
            if ((!reverse ? (char) 19 : 'E') != 19) {
                char[] tempArr = new char[seed];
                for (int pos = 0; pos < seed; pos++) {
                    tempArr[pos] = result[((seed - pos) - 1)];
                }
                result = tempArr;
            }
            return new String(result);
        } else {
            try {
                Objects.requireNonNull(null);
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    static {
        charTable = new char[]{};
    }
}
