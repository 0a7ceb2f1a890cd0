/*
 * Adapts a JSON payload callback to a JsonResultListener, passing it either the payload or an
 * exception but never both.
 */
package com.galbevel.connect.core.internal.request;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import app.payload.PayloadCallback;

import callback.JsonResultListener;

import org.json.JSONObject;

public final class ObjectCallback implements PayloadCallback<JSONObject> {

    public JsonResultListener listener;

    public ObjectCallback(JsonResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(JSONObject jsonObject) {
        // With no listener, both kinds of result are ignored.
        if (this.listener != null) {
            if (AsyncExecutor.hasError(jsonObject)) {
                ICException exception = AsyncExecutor.toException(jsonObject);
                // An error payload is withheld: the listener gets null plus the exception built
                // from it.
                AsyncExecutor.notifyResult(this.listener, null, exception);
            } else {
                AsyncExecutor.notifyResult(this.listener, jsonObject, null);
            }
        }
    }

    @Override
    public final void onEvent(RequestException e) {
        if (this.listener != null) {
            // A transport failure reaches the listener as an ICRestException with no payload.
            ICException exception = new ICRestException(e);
            AsyncExecutor.notifyResult(this.listener, null, exception);
        }
    }
}
