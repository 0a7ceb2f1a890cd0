/*
 * Thin entry points to the engagement server: register hands straight to ApiConfig.connect.
 * updateProfileData follows the same pattern: it checks that the SDK is started, builds a JSON
 * body and sends it asynchronously to the PROFILE endpoint. Every outcome, including not-started
 * and JSON failures, reaches the caller through ApiConfig.deliverResult on the main thread.
 */
package app.connect;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import app.chart.ErrorCode;
import app.profile.ProfileDataType;
import app.util2.DeviceInfo;
import callback.ResultCallback;
import network.Endpoint;

/**
 * Registers the signed-in user with the engagement SDK and updates the user's profile there.
 */
public final class ConnectHelperRegistration {

    private ConnectHelperRegistration() {
    }

    public static void register(ConnectRequest request, ResultCallback callback) {
        ApiConfig.connect(request, callback);
    }

    public static void updateProfileData(ProfileDataType type, String value, final ResultCallback callback) {
        if (!ConnectHelper.isEnabled()) {
            ApiConfig.deliverResult(callback, null, new ICException(ErrorCode.NOT_STARTED));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceInfo.getDeviceId());
            // The field is sent as the enum constant's name, so renaming a ProfileDataType
            // constant changes what the server receives.
            body.put("field", type.name());
            body.put("value", value);
        } catch (JSONException e) {
            ApiConfig.deliverResult(callback, null, new ICException(ErrorCode.REST_ERROR, e));
            return;
        }
        // The converted response and any exception go straight to the caller's callback, with no
        // extra handling.
        AsyncExecutor.execute(Endpoint.PROFILE, new String[0], body,
                (response, exception) -> ApiConfig.deliverResult(callback, JsonBundleConverter.toBundle(response), exception));
    }
}
