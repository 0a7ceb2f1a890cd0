/*
 * Holds either a two-dimensional byte grid or a growable Object array, and mode records which one
 * the constructor set up. The (width, height) constructor sets mode 0 and allocates rows indexed
 * by y, then x, which get, set, setFlag and toString use. The no-argument constructor sets mode 1
 * with 16 object slots, which only grow uses, with width and height as start and end indices.
 * Calling a grid method in mode 1, or grow in mode 0, fails the cast.
 */
package app.grid;

import kotlin.collections.ArraysKt;

public class GridBuffer {
    public Object storage;
    public int width;
    public int height;
    public final int mode;

    public GridBuffer() {
        this.mode = 1;
        this.storage = new Object[16];
    }

    // Doubles the Object[] storage and rearranges its contents into the new array.
    public void grow() {
        Object[] oldArray = (Object[]) this.storage;
        Object[] newArray = new Object[oldArray.length << 1];
        // Slots from width to the end go to the front of the new array, then slots 0 to width-1
        // follow them; with 16 slots and width 5, slots 5..15 land at 0..10 and slots 0..4 at
        // 11..15, after which width becomes 0 and height 16, the first free slot.
        ArraysKt.copyInto(oldArray, newArray, 0, this.width, oldArray.length);
        ArraysKt.copyInto(oldArray, newArray, oldArray.length - this.width, 0, this.width);
        this.storage = newArray;
        this.width = 0;
        this.height = oldArray.length;
    }

    public GridBuffer(int width, int height) {
        this.mode = 0;
        this.storage = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return ((byte[][]) this.storage)[y][x];
    }

    /**
     * Only the low 8 bits of byteValue are stored.
     */
    public void set(int x, int y, int byteValue) {
        ((byte[][]) this.storage)[y][x] = (byte) byteValue;
    }

    public void setFlag(int x, int y, boolean value) {
        ((byte[][]) this.storage)[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                int rowWidth = this.width;
                // Each cell takes two characters; the extra two are spare capacity.
                StringBuilder builder = new StringBuilder((rowWidth * 2 * this.height) + 2);
                for (int y = 0; y < this.height; y++) {
                    byte[] row = ((byte[][]) this.storage)[y];
                    for (int x = 0; x < this.width; x++) {
                        byte cell = row[x];
                        if (cell == 0) {
                            builder.append(" 0");
                        } else if (cell != 1) {
                            // Values other than 0 and 1 print as two blanks, keeping the columns
                            // aligned.
                            builder.append("  ");
                        } else {
                            builder.append(" 1");
                        }
                    }
                    builder.append('\n');
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
