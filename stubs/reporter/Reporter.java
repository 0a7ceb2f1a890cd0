// Stand-in for the engagement (IMIconnect) SDK's reporting policy, missing from the first commit.
// The encoded key names of its configuration are not recovered.
package reporter;

import org.json.JSONObject;

public final class Reporter {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int flowState;
    public static int flowSeed;
    public JSONObject config;

    public void clearState() {
        config = null;
    }

    public void applyConfig(JSONObject config) {
        this.config = config;
    }

    public static String decodeString(int[] data, boolean reverse, String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }
}
