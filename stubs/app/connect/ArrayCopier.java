// Stand-in for the engagement (IMIconnect) SDK's string-decoding helper that rotates encoded char
// arrays, missing from the first commit. The SDK's encoded strings are not recovered: this decodes
// nothing and reports the missing data to the caller.
package app.connect;

public final class ArrayCopier {
    private ArrayCopier() {
    }

    public static void copy(Object src, int srcPos, Object dst, int dstPos, int length, int count, int rotation,
                            Object a, int b, Object c, int d, Object e, int f, Object g, int h) {
        throw new IllegalStateException("encoded data is not available");
    }

    public static void copyAll(Object src, int srcPos, Object dst, int dstPos, int length, int count, int rotation,
                               Object a, int b, Object c, int d, Object e, int f, Object g, int h) {
        copy(src, srcPos, dst, dstPos, length, count, rotation, a, b, c, d, e, f, g, h);
    }

    public static void scramble(Object src, int srcPos, Object dst, int dstPos, int length, int count, int rotation,
                                Object a, int b, Object c, int d, Object e, int f, Object g, int h) {
        copy(src, srcPos, dst, dstPos, length, count, rotation, a, b, c, d, e, f, g, h);
    }

    public static void rotate(Object src, int srcPos, Object dst, int dstPos, int length, int count, int rotation,
                              Object a, int b, Object c, int d, Object e, int f, Object g, int h) {
        copy(src, srcPos, dst, dstPos, length, count, rotation, a, b, c, d, e, f, g, h);
    }
}
