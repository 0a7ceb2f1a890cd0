/*
 * Finishes a pairing request. On success it parses the authenticators from the response. It turns
 * on the TOTP flag when a completed one-time-passcode authenticator is among them, clears the
 * pairing stored for pairingId and marks the application as paired. Only then does it answer the
 * callback. A pairing callback gets a PairingInfo together with the clientError given at
 * construction, while a plain SDK callback gets only null. On a server error or a failure the
 * callback is answered first, then PingOneSdkManager.cleanUp runs.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.communication.beans.FinalizePairingResponse;
import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel;
import com.teltatec.pingidsdkv2.error.ErrorFactory;
import com.teltatec.pingidsdkv2.types.EnumAuthenticatorResponse;
import com.teltatec.pingidsdkv2.types.PairingInfo;

import app.transport.ResponseCallback;

import java.util.ArrayList;

public class FinalizePairingHandler implements ResponseCallback {

    public final PingOne.PingOneSDKCallback callback;
    /**
     * Passed unchanged to a pairing callback on success, next to the PairingInfo. The error paths
     * do not use it.
     */
    public final PingOneSDKError clientError;
    public final String pairingId;
    public final Context context;
    public final PingOneSdkManager pingOneSdkManager;

    public FinalizePairingHandler(PingOneSdkManager pingOneSdkManager, Context context, String pairingId, PingOne.PingOneSDKCallback callback, PingOneSDKError clientError) {
        this.pingOneSdkManager = pingOneSdkManager;
        this.context = context;
        this.pairingId = pairingId;
        this.callback = callback;
        this.clientError = clientError;
    }

    @Override
    public void onSuccess(String message) {
        Gson gson = new Gson();

        ArrayList<AuthenticatorModel> authenticators = null;

        FinalizePairingResponse finalizePairingResponse = gson.fromJson(message, FinalizePairingResponse.class);

        // Gson returns null for an empty body. In that case authenticators stays null, the TOTP
        // loop is skipped, and PairingInfo is built with null.
        if (finalizePairingResponse != null) {
            authenticators = finalizePairingResponse.getAuthenticators();
        }

        // Enable TOTP when a completed one-time passcode authenticator was returned...
        if (authenticators != null) {
            for (AuthenticatorModel model : authenticators) {
                // Type and status are compared by enum name, ignoring case, and null entries are
                // skipped. The flag is only ever set to true here, never cleared.
                if (model != null && model.getType().name()
                        .equalsIgnoreCase(EnumAuthenticatorResponse.AuthenticatorType.one_time_passcode.name())
                        && model.getStatus().name()
                        .equalsIgnoreCase(EnumAuthenticatorResponse.AuthenticatorStatus.completed.name())) {
                    context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("totp_state", true).apply();
                }
            }
        }

        // Clear pairing details...
        pingOneSdkManager.clearPairing(context, pairingId);

        SecurePreferences.getInstance().putEncryptedValue(context, "application_status", "paired");

        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            ((PingOne.PingOneSDKPairingCallback) callback).onComplete(new PairingInfo(authenticators), clientError);
        } else {
            callback.onComplete(null);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            ((PingOne.PingOneSDKPairingCallback) callback).onComplete(null, ErrorFactory.fromServerResponse("30021", message));
        } else {
            callback.onComplete(ErrorFactory.fromServerResponse("30021", message));
        }
        // Unlike the success path, the error paths neither clear the pairing nor mark the app
        // paired. They call cleanUp instead.
        PingOneSdkManager.cleanUp(pingOneSdkManager, context);
    }

    @Override
    public void onFailure(Throwable t) {
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            ((PingOne.PingOneSDKPairingCallback) callback).onComplete(null, ErrorFactory.fromException(t));
        } else {
            callback.onComplete(ErrorFactory.fromException(t));
        }
        PingOneSdkManager.cleanUp(pingOneSdkManager, context);
    }
}
