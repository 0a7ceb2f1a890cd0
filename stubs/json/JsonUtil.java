// Stand-in for the engagement (IMIconnect) SDK's JSON value helper, missing from the first commit.
// Only the member the SDK copy calls.
package json;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** A policy flag as the server sends it: "true" in any case is true, anything else false. */
    public static boolean parseBoolean(String value) {
        return Boolean.parseBoolean(value);
    }
}
