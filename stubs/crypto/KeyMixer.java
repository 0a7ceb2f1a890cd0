// Stand-in for the engagement (IMIconnect) SDK's key-mixing step of its string decoders (imported
// as cipher.KeyMixer and codec.CharMixer), missing from the first commit. The SDK's encoded strings
// are not recovered: this decodes nothing and reports the missing data to the caller.
package crypto;

public final class KeyMixer {
    private KeyMixer() {
    }

    public static void advance(char[] state, char[] key, int index) {
        throw new IllegalStateException("encoded data is not available");
    }
}
