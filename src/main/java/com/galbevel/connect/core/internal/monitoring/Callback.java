/*
 * Wraps a caller's ResultCallback so that a failed result for a recognised event type first
 * resubmits the stored event through ConnectComponents, then forwards the same data and error
 * unchanged to the wrapped callback.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;

import callback.ResultCallback;

public final class Callback implements ResultCallback {

    public ResultCallback callback;
    public String eventType;
    public Context context;
    public String event;
    public String sessionId;

    public Callback(String eventType, Context context, String event, String sessionId, ResultCallback callback) {
        this.callback = callback;
        this.eventType = eventType;
        this.context = context;
        this.event = event;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResult(Bundle data, ICException e) {
        // The event is resubmitted only when an error is present and MonitoringHelper.isKnownType
        // matches the type name exactly, so successful results only pass through.
        if (e != null) {
            if (MonitoringHelper.isKnownType(eventType)) {
                ConnectComponents.getInstance(context).submitEvent(eventType, event, sessionId);
            }
        }
        if (callback != null) {
            callback.onResult(data, e);
        }
    }
}
