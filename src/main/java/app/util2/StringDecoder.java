/*
 * Builds strings from static character tables. decodeString copies a slice of charTableA and
 * transforms it using a parameter array, a flag and a per-character bit string. decodeChars mixes
 * a slice of charTableB with a position-dependent value and a key. Both advance two shared step
 * counters modulo 128.
 */
package app.util2;

import app.connect.ArrayCopier;

public final class StringDecoder {
    public static int decodeIndex;
    public static int decodeStep = 1;

    public static char[] charTableA = {};
    public static char[] charTableB = {};

    public static String decodeString(int[] arrayInt, boolean z, String str) {
        char[] tmpCharB;
        try {
            int i2 = decodeIndex + 7;
            decodeStep = i2 % 128;
            int i = i2 % 2;
            // Each byte of str acts as one bit, counting as 1 only when it equals 1. str must have
            // at least as many ISO-8859-1 bytes as the slice length. Naming the charset lets
            // getBytes throw a checked exception, which the catch below rethrows as the same
            // object.
            byte[] bytes = str.getBytes("ISO-8859-1");
            // arrayInt supplies the start index into charTableA, the slice length, a value
            // subtracted from each character and a count passed to ArrayCopier, so it needs at
            // least four entries.
            int i3 = arrayInt[0];
            int i4 = arrayInt[1];
            int i5 = arrayInt[2];
            int i6 = arrayInt[3];
            char[] cArr = new char[i4];
            System.arraycopy(charTableA, i3, cArr, 0, i4);
            if (!(bytes == null)) {
                int i7 = decodeIndex + 25;
                decodeStep = i7 % 128;
                boolean z3 = i7 % 2 == 0;
                char[] cArr2 = new char[i4];
                char c = 0;
                int i8 = 0;
                while (true) {
                    if (!(i8 < i4)) {
                        break;
                    }
                    if (!(bytes[i8] == 1)) {
                        // Each output is twice the table character plus the bit minus the previous
                        // output; for table values 3 and 5 with bits 1 and 0, the results are
                        // 6+1-0=7 and then 10-7=3.
                        cArr2[i8] = (char) ((cArr[i8] << 1) - c);
                    } else {
                        cArr2[i8] = (char) ((cArr[i8] << 1) + 1 - c);
                    }
                    c = cArr2[i8];
                    i8++;
                }
                tmpCharB = cArr2;
            } else {
                tmpCharB = cArr;
            }
            if (!(i6 <= 0)) {
                char[] cArr3 = new char[i4];
                ArrayCopier.copy(tmpCharB, 0, cArr3, 0, i4, i4, i6, cArr3, 0, tmpCharB, i6, cArr3, i6, tmpCharB, 0);
            }
            // When z is set the buffer is reversed, so the input a, b, c becomes c, b, a.
            if (z) {
                int i11 = decodeIndex + 1;
                decodeStep = i11 % 128;
                char[] cArr5 = new char[i4];
                for (int i12 = 0; !(i12 >= i4); i12++) {
                    cArr5[i12] = tmpCharB[(i4 - i12) + -1];
                }
                tmpCharB = cArr5;
            }
            if (!(i5 <= 0)) {
                int i14 = 0;
                while (!(i14 >= i4)) {
                    int i15 = decodeStep + 61;
                    decodeIndex = i15 % 128;
                    if (!(i15 % 2 != 0)) {
                        tmpCharB[i14] = (char) (tmpCharB[i14] - arrayInt[2]);
                        i14++;
                    } else {
                        tmpCharB[i14] = (char) (tmpCharB[i14] / arrayInt[4]);
                        i14 += 122;
                    }
                }
            }
            return new String(tmpCharB);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Character i is charTableB[start+i] XORed with the key and with i times a fixed constant, cut
     * to its low 16 bits by the char cast; start plus length must not exceed the table length.
     */
    public static String decodeChars(int start, int length, char xorKey) {
        char[] decodedChars = new char[length];
        for (int i = 0; i < length; i++) {
            long seed = i * -4833432365326012538L;
            decodedChars[i] = (char) ((seed ^ charTableB[start + i]) ^ ((long) xorKey));
            int i2 = decodeIndex + 19;
            decodeStep = i2 % 128;
            int i3 = i2 % 2;
        }
        String result = new String(decodedChars);
        int i4 = decodeIndex + 77;
        decodeStep = i4 % 128;
        if (!(i4 % 2 != 0)) {
            int i5 = 90 / 0;
        }
        return result;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at run time, so the original throwable is
        // thrown as it is, checked or not.
        throw (T) thrown;
    }
}
