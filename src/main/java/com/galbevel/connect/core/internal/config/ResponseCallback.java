package com.galbevel.connect.core.internal.config;

import android.content.Context;

import analytics.AnalyticsEvent;
import connect.callback.ResponseListener;
import com.galbevel.connect.core.exception.ICException;
import app.logging2.EventLogger;

import org.json.JSONObject;

/**
 * {@link ResponseListener} that records a failed request and persists its response
 */

public final class ResponseCallback implements ResponseListener {
    /**
     * App context
     */
    public Context context;
    /**
     * Key for persisting the server response
     */
    public String cacheKey;

    /**
     * @param context  App context
     * @param cacheKey Key for persisting the server response
     */
    public ResponseCallback(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onResponse(JSONObject res, ICException ex) {
        if (ex != null) {
            EventLogger.verifyState(AnalyticsEvent.REQUEST_FAILED, true);
            if (res != null) {
                ConnectComponents.getInstance(context).storeResponse(res.toString(), cacheKey);
            }
        }
    }
}
