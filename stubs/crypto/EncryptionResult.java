/*
 * Stand-in for the PingOne SDK's EncryptionResult (missing from the SDK copy): a cipher text and the
 * IV it was encrypted with.
 */
package crypto;

public class EncryptionResult<T> {

    public final T cipherText;
    public final byte[] iv;

    public EncryptionResult(T cipherText, byte[] iv) {
        this.cipherText = cipherText;
        this.iv = iv;
    }
}
