// Stand-in for the engagement (IMIconnect) SDK's cipher policy, missing from the first commit: the
// cipher mode the server policy chose. The encoded mode names are not recovered.
package app.guard;

public final class CipherSettings {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int branchState;
    public static int branchSeed;

    public String mode = "";

    public static String decode(String encoded, byte key, int length) {
        throw new IllegalStateException("encoded data is not available");
    }
}
