/*
 * Passes each JSON result and failure straight to a delegate callback, forwarding the payload
 * unchanged whether or not AsyncExecutor finds an error in it.
 */
package com.galbevel.connect.core.internal.request;

import app.payload.PayloadCallback;

import org.json.JSONObject;

public final class ValidatingJsonCallback implements PayloadCallback<JSONObject> {
    public PayloadCallback<JSONObject> delegate;

    public ValidatingJsonCallback(PayloadCallback<JSONObject> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(JSONObject jsonObject) {
        if (AsyncExecutor.hasError(jsonObject)) {
            AsyncExecutor.toException(jsonObject);
        }
        PayloadCallback<JSONObject> delegate = this.delegate;
        // A null delegate makes both callbacks do nothing.
        if (delegate != null) {
            delegate.onResult(jsonObject);
        }
    }

    @Override
    public final void onEvent(RequestException e) {
        PayloadCallback<JSONObject> delegate = this.delegate;
        if (delegate != null) {
            delegate.onEvent(e);
        }
    }
}
