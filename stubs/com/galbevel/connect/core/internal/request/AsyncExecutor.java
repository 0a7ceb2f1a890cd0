// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// The SDK's request hub: sends each call through the SDK copy's NetworkManager (Volley) to the
// engagement server, whose address is read through the app's base URL setting, and hands the
// outcome to the caller's listener.
package com.galbevel.connect.core.internal.request;

import android.content.Context;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;

import org.json.JSONObject;

import app.connect.ConnectHelper;
import app.network.BaseUrl;
import app.payload.PayloadCallback;
import callback.JsonResultListener;
import callback.ResultCallback;
import connect.callback.ResponseListener;
import listeners.CompletionListener;
import network.Endpoint;

public final class AsyncExecutor {
    private static final String BASE_URL = "https://connect.example/api/";

    private AsyncExecutor() {
    }

    private static synchronized NetworkManager network() {
        if (NetworkManager.instance == null) {
            Context context = ConnectHelper.getContext();
            NetworkManager.instance = new NetworkManager(context);
        }
        return NetworkManager.instance;
    }

    private static String url(Endpoint endpoint, String... params) {
        return BaseUrl.of(BASE_URL + endpoint.path(params));
    }

    public static void execute(Endpoint endpoint, String[] params, JSONObject body, ResponseListener listener) {
        network().postJson(url(endpoint, params), body == null ? new JSONObject() : body,
                new com.galbevel.connect.core.internal.request.ResultCallback(listener, body));
    }

    /** Sends an event. */
    public static void execute(JSONObject event, ResultCallback callback) {
        network().postJson(url(Endpoint.EVENTS), event, bundleCallback(callback));
    }

    /** Fetches the geofence list. */
    public static void execute(PayloadCallback<JSONObject> callback) {
        network().getJson(url(Endpoint.GEOFENCES), callback);
    }

    /** Fetches the policy of a session. */
    public static void execute(String session, PayloadCallback<JSONObject> callback) {
        network().getJson(url(Endpoint.POLICY, session), callback);
    }

    /** Registers a push token. */
    public static void post(JSONObject payload, ResultCallback callback) {
        network().postJson(url(Endpoint.REGISTER), payload, bundleCallback(callback));
    }

    private static PayloadCallback<JSONObject> bundleCallback(final ResultCallback callback) {
        return new PayloadCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (callback != null) {
                    callback.onResult(JsonBundleConverter.toBundle(result), hasError(result) ? toException(result) : null);
                }
            }

            @Override
            public void onEvent(RequestException error) {
                if (callback != null) {
                    callback.onResult(null, new ICRestException(error));
                }
            }
        };
    }

    /** The stand-in server answers a failed call with an "error" member. */
    public static boolean hasError(JSONObject response) {
        return response != null && response.has("error");
    }

    public static ICException toException(JSONObject response) {
        JSONObject error = response.optJSONObject("error");
        return error == null ? new ICRestException()
                : new ICRestException(error.optInt("code"), error.optString("message"));
    }

    public static void notifyResponse(ResponseListener listener, JSONObject response, ICException exception) {
        if (listener != null) {
            listener.onResponse(response, exception);
        }
    }

    public static void notifyResult(JsonResultListener listener, JSONObject result, ICException exception) {
        if (listener != null) {
            listener.onResult(result, exception);
        }
    }

    public static void notifyCompletion(String requestTag, CompletionListener listener, ICException exception) {
        if (listener != null) {
            listener.onComplete(requestTag, exception);
        }
    }
}
