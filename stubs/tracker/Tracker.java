// Stand-in for the engagement (IMIconnect) SDK's tracking policy, missing from the first commit.
// The encoded key names of its configuration are not recovered.
package tracker;

import org.json.JSONObject;

public final class Tracker {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int flowState;
    public static int flowSeed;
    public static int branchState;
    public static int branchSeed;
    public boolean trackingEnabled;
    public boolean uploadEnabled;
    public boolean loggingEnabled;
    public String key = "";

    public void applyConfig(JSONObject config) {
        key = config.optString(decodeKey(""));
    }

    public String getKey() {
        return key;
    }

    public static String decodeKey(String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }
}
