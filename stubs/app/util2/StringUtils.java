// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package app.util2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static String emptyIfBlank(String value) {
        return isBlank(value) ? "" : value;
    }

    /** A payload is valid when it is a JSON object. */
    public static boolean isValidPayload(String payload) {
        if (isBlank(payload)) {
            return false;
        }
        try {
            new JSONObject(payload);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
