/*
 * Receives the result of a SafetyNet attest task and hands it back to the SafetyNetAttestor that
 * started it, along with the context, nonce and callback it needs. The mode field picks the path.
 * A first-attempt failure goes to onAttestationFailed, which may start one retry, while a retry
 * failure ends the flow here. Every success reaches onAttestationSuccess.
 */
package com.teltatec.pingidsdkv2.safetynet;

import android.content.Context;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.logging.Level;

public final class AttestationListener implements OnSuccessListener<Object>, OnFailureListener {

    // 0: first attempt success, 1: first attempt failure, 2: retry success, 3: retry failure
    public final int mode;

    public final SafetyNetAttestor attestor;

    public final Context context;

    public final byte[] nonce;

    public final DevicePostureCallback callback;

    /**
     * attest registers this as its first failure listener, and mode is always 1 for it.
     */
    public AttestationListener(SafetyNetAttestor attestor, Context context, DevicePostureCallback callback, byte[] nonce) {
        this.mode = 1;
        this.attestor = attestor;
        this.context = context;
        this.callback = callback;
        this.nonce = nonce;
    }

    public AttestationListener(SafetyNetAttestor attestor, Context context, byte[] nonce, DevicePostureCallback callback, int mode) {
        this.mode = mode;
        this.attestor = attestor;
        this.context = context;
        this.nonce = nonce;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        switch (mode) {
            case 0:
                attestor.onAttestationSuccess(context, nonce, callback, (SafetyNetApi.AttestationResponse) result);
                return;
            default:
                // Non-zero modes here come from retryAttest's success listener, so the retry
                // success is logged first.
                SafetyNetAttestor.LOG.info("flow=[CHECK_ATTESTATION] message=\"safety net success on retry\"");
                attestor.onAttestationSuccess(context, nonce, callback, (SafetyNetApi.AttestationResponse) result);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (mode) {
            case 1:
                attestor.onAttestationFailed(context, callback, nonce, e);
                return;
            default:
                // A retry failure does not go back to onAttestationFailed, so no second retry
                // runs, and error type 2 is reported whatever the status code.
                attestor.inProgress = false;
                SafetyNetAttestor.LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net api error on retry\" ", e);
                callback.onPosture(attestor.buildPosture(context, 1, 2, nonce, null), nonce);
                return;
        }
    }
}
