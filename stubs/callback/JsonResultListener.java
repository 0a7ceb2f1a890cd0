// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package callback;

import com.galbevel.connect.core.exception.ICException;

import org.json.JSONObject;

public interface JsonResultListener {
    void onResult(JSONObject result, ICException exception);
}
