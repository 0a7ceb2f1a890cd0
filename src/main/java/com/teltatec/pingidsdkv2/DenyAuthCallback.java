/*
 * Turns the three outcomes of a deny-authentication request into a single call of the SDK
 * callback. Success passes null; a server error or a thrown exception passes an error built from
 * it.
 */
package com.teltatec.pingidsdkv2;

import com.teltatec.pingidsdkv2.error.ErrorFactory;

import app.transport.ResponseCallback;

public class DenyAuthCallback implements ResponseCallback {

    public final PingOne.PingOneSDKCallback callback;

    public DenyAuthCallback(PingOne.PingOneSDKCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        PingOneSdkManager.LOG.info("Deny authentication succeeded");
        callback.onComplete(null);
    }

    @Override
    public void onError(int code, String message) {
        PingOneSdkManager.LOG.info("Deny authentication failed");
        // Server rejections always carry the fixed code 30023 and the server's message. The
        // numeric code argument is not passed on.
        callback.onComplete(ErrorFactory.fromServerResponse("30023", message));
    }

    @Override
    public void onFailure(Throwable t) {
        PingOneSdkManager.LOG.info("Deny authentication failed");
        callback.onComplete(ErrorFactory.fromException(t));
    }
}
