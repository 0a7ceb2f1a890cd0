/*
 * Builds a string from the shared encodedBytes table: the first char comes from start plus
 * charBase, and each later char is the previous one adjusted by a byte read while walking the
 * table backwards, shifted by shift and XORed with mask.
 */
package app.image;

public class StringDecoder {
    public static int state;
    public static int stateCheck = 1;

    public static byte[] encodedBytes = new byte[]{};
    public static int charBase = -1449530387;
    public static int cv = 1;
    public static int indexOffset = -267715640;

    static {
        stateCheck = (state + 13) % 128;
    }

    public static String decodeString(int length, int offset, short shift, byte mask, int start) {

        StringBuilder sb = new StringBuilder();
        // With cv at its initial 1, passing -2 gives -1, which switches to reading the real length
        // from the table at indexOffset + offset.
        length = length + cv;
        boolean swap = false;

        // A length of -1 means the real length is stored in the encoded bytes
        if (length == -1) {
            swap = true;
            state = (stateCheck + 121) % 128;
        }

        if (swap) {
            if (encodedBytes == null) {
                throw null;
            }
            state = (stateCheck + 125) % 128;
            length = (byte) (encodedBytes[indexOffset + offset] + cv);
        }
        if (length > 0) {
            // With length 3 and no stored length, pos starts at offset + 1 + indexOffset and steps
            // down once per later char.
            int pos = offset + length - 2 + indexOffset + (swap ? 1 : 0);
            char current = (char) (start + charBase);
            sb.append(current);
            for (int count = 1; count < length; count++) {
                if (encodedBytes == null) {
                    throw null;
                }
                int next = state + 111;
                stateCheck = next % 128;
                if (next % 2 == 0) {
                    current >>= (byte) (encodedBytes[pos] >> shift) ^ mask;
                    pos += 95;
                } else {
                    current += (byte) (encodedBytes[pos] + shift) ^ mask;
                    pos--;
                }
                sb.append(current);
            }
        }
        return sb.toString();
    }
}
