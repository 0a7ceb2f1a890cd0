/*
 * Wraps a ResultCallback so that a connect result updates local state and analytics before it is
 * passed on. On success the key is saved to the preferences when they exist, a success event is
 * logged and the key is registered with DeviceInfo. On failure only a failure event is logged.
 */
package app.connect;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

import callback.ResultCallback;

import app.util2.DeviceInfo;

import app.logging2.EventLogger;

import analytics.AnalyticsEvent;

public final class ConnectResultCallback implements ResultCallback {
    public static int callCounter = 0;
    public static int getCallCounter = 1;
    public ResultCallback callback;
    public String key;

    /**
     * The key is the value that is saved and registered on success, and callback is the listener
     * that receives the bundle and exception.
     */
    public ConnectResultCallback(String key, ResultCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    // The counter arithmetic comes from obfuscation; the branches it guards are not meant to run.
    @Override
    public final void onResult(Bundle bundle, ICException exception) {
        if (exception == null) {
            int i = getCallCounter + 55;
            callCounter = i % 128;
            int i2 = i % 2;
            if (ApiConfig.getPreferences() != null) {
                int i3 = callCounter + 81;
                getCallCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    ApiConfig.getPreferences().saveKey(this.key);
                    throw null;
                } else {
                    ApiConfig.getPreferences().saveKey(this.key);
                    int i5 = getCallCounter + 95;
                    callCounter = i5 % 128;
                    int i6 = i5 % 2;
                }
            }
            EventLogger.checkState(AnalyticsEvent.CONNECT_SUCCEEDED);
            DeviceInfo.register(this.key);
        } else {
            EventLogger.checkState(AnalyticsEvent.CONNECT_FAILED);
        }
        // Reached on both success and failure after the logging above, so the wrapped callback
        // gets the bundle and exception as they arrived.
        ApiConfig.deliverResult(this.callback, bundle, exception);
        int i7 = getCallCounter + 9;
        callCounter = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 86 / 0;
        }
    }
}
