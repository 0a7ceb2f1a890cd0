/*
 * Same finalize-pairing call and path as the parent, with a posture model added to the body under
 * devicePosture; by Gson's default null handling, a null model is left out of the output.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.teltatec.pingidsdkv2.communication.models.PingOnePostureModel;

import com.google.gson.annotations.SerializedName;

public class FinalizePairingRequestWithPosture extends FinalizePairingRequest {

    @SerializedName("devicePosture")
    private final PingOnePostureModel posture;

    public FinalizePairingRequestWithPosture(Context context, String pairingId, String otp, PingOnePostureModel pingOnePostureModel) {
        super(context, pairingId, otp);
        this.posture = pingOnePostureModel;
    }
}
