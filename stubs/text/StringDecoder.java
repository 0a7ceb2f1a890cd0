// Stand-in for the engagement (IMIconnect) SDK's string-decoding helper, missing from the first
// commit. The SDK's encoded strings are not recovered: this decodes nothing and reports the
// missing data to the caller.
package text;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static char[] decode(long key, char[] encoded) {
        throw new IllegalStateException("encoded data is not available");
    }
}
