/*
 * Adapts a JSON payload callback to a DataListener, turning each response into a Bundle and each
 * transport failure into an ICRestException.
 */
package com.galbevel.connect.core.internal.request;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;

import listeners.DataListener;

import app.payload.PayloadCallback;

import org.json.JSONObject;

public final class ModelCallback implements PayloadCallback<JSONObject> {
    public DataListener listener;

    public ModelCallback(DataListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(JSONObject payload) {
        // Without a listener the payload is dropped and never converted.
        if (this.listener == null) { return; }
        ICException exception = null;
        if (AsyncExecutor.hasError(payload)) {
            exception = AsyncExecutor.toException(payload);
        }
        // The bundle is passed even when the payload carries an error, so the listener can get
        // both data and an exception.
        this.listener.onComplete(JsonBundleConverter.toBundle(payload), exception);
    }

    @Override
    public final void onEvent(RequestException e) {
        if (this.listener != null) {
            ICException exception = new ICRestException(e);
            // A network failure has no payload, hence the null bundle.
            this.listener.onComplete(null, exception);
        }
    }
}
