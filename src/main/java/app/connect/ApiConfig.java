/*
 * Registers a user with the engagement server. connect checks that ConnectHelper has a
 * configuration. It then builds a JSON body from the request and the device id, and sends it
 * asynchronously to the USER endpoint. The response, converted to a Bundle, goes to a
 * ConnectResultCallback built with the user id and the caller's callback. Failures before sending
 * go through deliverResult, which posts each outcome to the main thread.
 */
package app.connect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import app.chart.ErrorCode;
import app.util2.DeviceInfo;
import callback.ResultCallback;
import network.Endpoint;

/**
 * The engagement SDK's user registration: registers the user of a {@link ConnectRequest} with the
 * engagement server and keeps the registered key.
 */
public final class ApiConfig {
    public static int stepCounter;
    public static int stepState = 1;

    /** The registered user's key. */
    public static final class Preferences {
        /**
         * Volatile, so a saved key is visible to any thread that reads it afterwards.
         */
        private volatile String key;

        public void saveKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private static final Preferences PREFERENCES = new Preferences();

    private ApiConfig() {
    }

    /** The preferences, or null while the SDK is not started. */
    public static Preferences getPreferences() {
        // Null instead of the instance while ConnectHelper has no configuration, so callers must
        // check before reading the key.
        return ConnectHelper.isEnabled() ? PREFERENCES : null;
    }

    public static void connect(ConnectRequest request, ResultCallback callback) {
        if (!ConnectHelper.isEnabled()) {
            // Fails at once with NOT_STARTED, still delivered through the main-thread post, and
            // sends nothing.
            deliverResult(callback, null, new ICException(ErrorCode.NOT_STARTED));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userId", request.getUserId());
            body.put("customerId", request.getCustomerId());
            body.put("deviceId", DeviceInfo.getDeviceId());
        } catch (JSONException e) {
            // A JSON failure is reported as REST_ERROR and no request is made.
            deliverResult(callback, null, new ICException(ErrorCode.REST_ERROR, e));
            return;
        }
        final ConnectResultCallback result = new ConnectResultCallback(request.getUserId(), callback);
        // Any exception travels with the converted response to the result callback.
        AsyncExecutor.execute(Endpoint.USER, new String[0], body,
                (response, exception) -> result.onResult(JsonBundleConverter.toBundle(response), exception));
    }

    /** Hands the result to the callback on the main thread. */
    public static void deliverResult(final ResultCallback callback, final Bundle bundle, final ICException exception) {
        // A null callback drops the result; otherwise it is posted, so it runs on the main thread
        // even when called from a worker thread.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(bundle, exception));
        }
    }
}
