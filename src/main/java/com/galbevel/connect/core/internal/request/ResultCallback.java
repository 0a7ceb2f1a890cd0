/*
 * Adapts a JSON payload callback to a ResponseListener, reporting back the request object it was
 * built with rather than the response.
 */
package com.galbevel.connect.core.internal.request;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import app.payload.PayloadCallback;

import connect.callback.ResponseListener;

import org.json.JSONObject;

public final class ResultCallback implements PayloadCallback<JSONObject> {
    public ResponseListener listener;
    /**
     * Handed to the listener on every outcome; the response payload itself is never forwarded.
     */
    public JSONObject request;

    public ResultCallback(ResponseListener listener, JSONObject request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final void onResult(JSONObject payload) {
        ResponseListener listener = this.listener;
        // With no listener, no error check is made.
        if (listener == null) { return; }
        ICException exception = null;
        if (AsyncExecutor.hasError(payload)) {
            exception = AsyncExecutor.toException(payload);
        }
        // The exception is null when the payload has no error.
        AsyncExecutor.notifyResponse(listener, request, exception);
    }

    @Override
    public final void onEvent(RequestException e) {
        ResponseListener listener = this.listener;
        if (listener != null) {
            ICException exception = new ICRestException(e);
            AsyncExecutor.notifyResponse(listener, request, exception);
        }
    }
}
