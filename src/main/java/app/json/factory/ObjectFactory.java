/*
 * Turns a JSON object into one of several entry types. createFromJson reads a type field, cuts it
 * at a separator, matches it against names decoded at run time and calls the matching constructor,
 * or returns null when nothing matches. Those names and field keys come from two decoders:
 * decodeMasked substitutes character pairs on a grid four columns wide, and decodeString feeds
 * packed ints through BlockCipher. Every method reads and rewrites the static offset and counter
 * fields, so all calls share that state.
 */
package app.json.factory;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.image.CoordinateEntry;
import app.image.ExpiringJsonEntry;
import app.image.ImageAttachment;
import app.image.ImageEntry;
import app.image.ItemBatch;
import app.image.JsonEntry;
import app.image.RemoteRecord;

import java.util.Objects;

import app.util2.AppUtils;

import org.json.JSONObject;

import cipher.BlockCipher;

public final class ObjectFactory {

    public static int offset;
    public static int counter = 1;
    /**
     * Character grid read by decodeMasked, where cell (row, column) sits at index row * 4 +
     * column.
     */
    public static char[] maskTable = {};
    /**
     * Key array for BlockCipher.processBlock; decodeString clones it before use, so processBlock
     * never writes to this shared array.
     */
    public static int[] cipherKeys = {};

    /**
     * Decodes by unpacking each pair of ints into four chars, transforming that block with
     * BlockCipher and keeping the first length chars of the output.
     */
    public static String decodeString(int[] inputData, int length) {
        int step = offset + 125;
        counter = step % 128;
        char[] buffer;
        char[] result;
        int[] keys;
        if (step % 2 != 0) {
            buffer = new char[4];
            result = new char[inputData.length << 1];
            keys = cipherKeys.clone();
        } else {
            buffer = new char[3];
            result = new char[inputData.length >> 1];
            keys = cipherKeys.clone();
        }
        // Reads two ints per pass, so inputData is consumed in pairs.
        for (int position = 0; position < inputData.length; position += 2) {
            int next = counter + 119;
            offset = next % 128;
            // Each int holds two chars, high 16 bits first: 0x00410042 gives 0x0041 then 0x0042.
            buffer[0] = (char) (inputData[position] >> 16);
            buffer[1] = (char) inputData[position];
            buffer[2] = (char) (inputData[position + 1] >> 16);
            buffer[3] = (char) inputData[position + 1];
            // The four-char block is transformed in place with the cloned keys before being copied
            // out.
            BlockCipher.processBlock(buffer, keys, false);
            // Two ints yield four chars, so the output index is twice the input index: position 2
            // writes chars 4 to 7.
            int index = position << 1;
            result[index] = buffer[0];
            result[index + 1] = buffer[1];
            result[index + 2] = buffer[2];
            result[index + 3] = buffer[3];
        }
        // Chars of the last block beyond length are dropped.
        return new String(result, 0, length);
    }

    /**
     * Decodes length chars of encoded two at a time, either by subtracting mask or by a
     * substitution on the four-column grid in maskTable.
     */
    public static String decodeMasked(String encoded, byte mask, int length) {
        char[] source = encoded.toCharArray();
        char[] table = maskTable;
        char[] result = new char[length];
        // With an odd length the last char has no partner, so it is decoded alone by subtracting
        // mask and the pair loop stops before it.
        if (length % 2 != 0) {
            int step = counter + 77;
            offset = step % 128;
            length--;
            result[length] = (char) (source[length] - mask);
        }
        if (length > 1) {
            int step = offset + 43;
            counter = step % 128;
            int index = step % 2 == 0 ? 1 : 0;
            for (; index < length; index += 2) {
                char first = source[index];
                int pairIndex = index + 1;
                char second = source[pairIndex];
                // A repeated char cannot be placed as two distinct grid cells, so such a pair is
                // decoded by plain subtraction.
                if (first == second) {
                    int inner = counter + 59;
                    offset = inner % 128;
                    if (inner % 2 != 0) {
                        result[index] = (char) (first >>> mask);
                        result[index / 1] = (char) (second / mask);
                    } else {
                        result[index] = (char) (first - mask);
                        result[pairIndex] = (char) (second - mask);
                    }
                } else {
                    // Characters are cells of a grid four columns wide
                    int firstRow = first / 4;
                    int firstColumn = first % 4;
                    int secondRow = second / 4;
                    int secondColumn = second % 4;
                    // Same column: each row goes through AppUtils.wrapIndex with a width of 4 and
                    // the column stays.
                    if (firstColumn == secondColumn) {
                        int inner = counter + 125;
                        offset = inner % 128;
                        int shiftedFirst = AppUtils.wrapIndex(firstRow, 4);
                        int shiftedSecond = AppUtils.wrapIndex(secondRow, 4);
                        result[index] = table[shiftedFirst * 4 + firstColumn];
                        result[pairIndex] = table[shiftedSecond * 4 + secondColumn];
                    } else if (firstRow == secondRow) {
                        int inner = offset + 97;
                        counter = inner % 128;
                        int shiftedFirst = AppUtils.wrapIndex(firstColumn, 4);
                        int shiftedSecond = AppUtils.wrapIndex(secondColumn, 4);
                        result[index] = table[firstRow * 4 + shiftedFirst];
                        result[pairIndex] = table[secondRow * 4 + shiftedSecond];
                        int after = offset + 31;
                        counter = after % 128;
                    } else {
                        // Otherwise the two chars swap columns; first 5 (row 1, column 1) and
                        // second 10 (row 2, column 2) become table[6] and table[9].
                        result[index] = table[firstRow * 4 + secondColumn];
                        result[pairIndex] = table[secondRow * 4 + firstColumn];
                    }
                }
            }
        }
        String decoded = new String(result);
        int step = offset + 83;
        counter = step % 128;
        if (step % 2 != 0) {
            return decoded;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    /**
     * Maps a JSON object to an entry by its type field; returns null for a missing, empty or
     * unmatched type, and for the batch type when its second check fails.
     */
    public static JsonEntry createFromJson(JSONObject j) {
        float valSm = AudioTrack.getMaxVolume();
        long longPressTo = ExpandableListView.getPackedPositionForChild(0, 0);
        // The mask and length come from the sign of platform values, so each lies within one of
        // its written constant; hashSm, for instance, is 9, 10 or 11.
        byte maskByteSm = (byte) ((valSm > 0.0f ? 1 : (valSm == 0.0f ? 0 : -1)) + 105);
        int hashSm = 10 - ((longPressTo < 0L ? -1 : (longPressTo == 0L ? 0 : 1)));
        String rawType = j.optString(decodeMasked("", maskByteSm, hashSm).intern());
        // An empty type becomes "", whose hashCode 0 matches no case, so it falls to the default
        // and the method returns null.
        if (TextUtils.isEmpty(rawType)) {
            int step = offset + 121;
            counter = step % 128;
            rawType = "";
        } else {
            int[] dotArr = {};
            long timeMs = SystemClock.currentThreadTimeMillis();
            String separator = decodeString(dotArr, timeMs < -1L ? -1 : (timeMs == -1L ? 0 : 1)).intern();
            // Everything from the first separator on is dropped, so a suffixed type name resolves
            // like its prefix.
            int dotIdx = rawType.indexOf(separator);
            if (dotIdx != -1) {
                rawType = rawType.substring(0, dotIdx);
            }
        }
        int typeIndex;
        // The hashCode switch only narrows the choice; the equals check inside each case keeps a
        // colliding string from being taken for a known type.
        switch (rawType.hashCode()) {
            case -1321546630:
                if (rawType.equals(decodeString(new int[]{},
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 8).intern())) {
                    int step = offset + 9;
                    int state = counter = step % 128;
                    int next = state + 97;
                    offset = next % 128;
                    typeIndex = 5;
                    break;
                }
                typeIndex = -1;
                break;
            case 3143036: {
                long cpuTime = android.os.Process.getElapsedCpuTime();
                byte semiMask = (byte) ((cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1)) + 46);
                int semiIdx = 3 - TextUtils.lastIndexOf("", '0');
                if (rawType.equals(decodeMasked("", semiMask, semiIdx).intern())) {
                    typeIndex = 2;
                    break;
                }
                typeIndex = -1;
                break;
            }
            case 93166550:
                if (rawType.equals(decodeString(new int[]{},
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5).intern())) {
                    typeIndex = 4;
                    break;
                }
                typeIndex = -1;
                break;
            case 100313435: {
                long elapsed1 = SystemClock.currentThreadTimeMillis();
                byte hashMaskByte = (byte) (73 - (elapsed1 < -1L ? -1 : (elapsed1 == -1L ? 0 : 1)));
                int hashMaskKey = 5 - (ViewConfiguration.getScrollBarSize() >> 8);
                if (rawType.equals(decodeMasked("", hashMaskByte, hashMaskKey).intern())) {
                    int step = offset + 43;
                    counter = step % 128;
                    typeIndex = 0;
                    break;
                }
                typeIndex = -1;
                break;
            }
            case 112202875:
                if (!rawType.equals(decodeString(new int[]{},
                        -16777211 - Color.rgb(0, 0, 0)).intern())) {
                    typeIndex = -1;
                    break;
                }
                typeIndex = 1;
                break;
            case 1901043637:
                if (!rawType.equals(decodeString(new int[]{},
                        ImageFormat.getBitsPerPixel(0) + 9).intern())) {
                    typeIndex = -1;
                    break;
                }
                typeIndex = 3;
                break;
            default:
                typeIndex = -1;
                break;
        }

        // Each matched index is handed to its own constructor, which receives the whole JSON
        // object.
        switch (typeIndex) {
            case 0:
                return new ImageEntry(j);
            case 1:
                return new ImageAttachment(j);
            case 2:
                return new RemoteRecord(j);
            case 3:
                return new CoordinateEntry(j);
            case 4:
                return new ExpiringJsonEntry(j);
            case 5:
                byte animByteM = (byte) (View.getDefaultSize(0, 0) + 50);
                long animMs = SystemClock.currentThreadTimeMillis();
                int animMax = 13 - (animMs < -1L ? -1 : (animMs == -1L ? 0 : 1));
                String delKey = decodeMasked("", animByteM, animMax).intern();
                // The batch type also needs a second field with a specific value; that value is
                // checked by hashCode first, then by equals against a decoded string.
                String delVal = j.optString(delKey);
                if (delVal.hashCode() != 3148996
                        || !delVal.equals(decodeMasked("",
                                (byte) ((android.os.Process.myTid() >> 22) + 54),
                                52 - AndroidCharacter.getMirror('0')).intern())) {
                    return null;
                }
                int step = offset + 81;
                counter = step % 128;
                return new ItemBatch(j);
            default:
                return null;
        }
    }
}
