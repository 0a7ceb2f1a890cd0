/*
 * Body for completing a pairing: it sends the OTP and targets "/pairings/<pairingId>", so the
 * pairing id must be supplied.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class FinalizePairingRequest extends Request {

    /**
     * Has no annotation, so Gson also writes it into the body under the name pairingId.
     */
    private final String pairingId;

    @SerializedName("otp")
    private final String otp;

    public FinalizePairingRequest(Context context, String pairingId, String otp){
        super(context);
        this.pairingId = pairingId;
        this.otp = otp;
    }

    @Override
    public String getServicePostfix() {
        return String.format("/pairings/%s", pairingId);
    }

    @Override
    public String getRequestType() {
        return "finalizePairing";
    }
}
