// Stand-in for the engagement (IMIconnect) SDK's server settings map, missing from the first commit.
// The encoded key names are not recovered.
package app.config3;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RemoteConfig {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int flowState;
    public static int flowSeed;
    public final Map<String, String> values = new HashMap<>();

    public void clear() {
        values.clear();
    }

    public void parseConfig(JSONObject settings) {
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String name = keys.next();
            values.put(name, settings.optString(name));
        }
    }

    /** The encoded name of the switch is lost: the settings count as on once a policy sent any. */
    public boolean isEnabled() {
        return !values.isEmpty();
    }

    public static String decodeBytes(int offset, int seed, short key, byte shift, int length) {
        throw new IllegalStateException("encoded data is not available");
    }
}
