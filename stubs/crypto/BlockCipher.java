// Stand-in for the engagement (IMIconnect) SDK's block cipher used by its string decoders (also
// imported as cipher.BlockCipher), missing from the first commit. The SDK's encoded strings are not
// recovered: this decodes nothing and reports the missing data to the caller.
package crypto;

public final class BlockCipher {
    private BlockCipher() {
    }

    public static void process(char[] block, int[] key, boolean encrypt) {
        throw new IllegalStateException("encoded data is not available");
    }
}
