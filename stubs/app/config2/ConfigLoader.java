// Stand-in for the engagement (IMIconnect) SDK's scheduler policy, missing from the first commit.
// The encoded key names are not recovered.
package app.config2;

import org.json.JSONObject;

public final class ConfigLoader {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int flowState;
    public static int flowSeed;
    public String value = "";

    public void parseConfig(JSONObject config) {
        value = config.toString();
    }

    public static String decodeChunks(String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }
}
