/*
 * Completes an FCM token registration request. On success the token is stored encrypted under
 * "fcm_registration_token" before the callback gets null. On a server error or a failure the
 * callback gets an error and nothing is stored.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.teltatec.pingidsdkv2.error.ErrorFactory;

import app.transport.ResponseCallback;

public class FcmRegistrationHandler implements ResponseCallback {

    public final Context context;
    public final String fcmToken;
    public final PingOne.PingOneSDKCallback callback;

    public FcmRegistrationHandler(Context context, String fcmToken, PingOne.PingOneSDKCallback callback) {
        this.context = context;
        this.fcmToken = fcmToken;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        // Because the token is stored only here, after the server answered with success, the
        // stored token is one the server accepted.
        SecurePreferences.getInstance().putEncryptedValue(context, "fcm_registration_token", fcmToken);
        callback.onComplete(null);
    }

    @Override
    public void onError(int code, String message) {
        callback.onComplete(ErrorFactory.fromServerResponse("30024", message));
    }

    @Override
    public void onFailure(Throwable t) {
        callback.onComplete(ErrorFactory.fromException(t));
    }
}
