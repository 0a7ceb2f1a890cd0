/*
 * Enrollment state read from the "p1.enrollment" object: the pairing key, a status string and,
 * when present, a nested error parsed into ServerErrorResponse. It has only getters; Gson fills
 * the fields through the no-argument constructor.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.teltatec.pingidsdkv2.communication.beans.ServerErrorResponse;

import com.google.gson.annotations.SerializedName;

public class PingOneEnrollment {

    public PingOneEnrollment() {
    }

    @SerializedName(PingOneDataModel.JSON.ENROLLMENT.PAIRING_KEY)
    private String pairingKey;

    @SerializedName(PingOneDataModel.JSON.ENROLLMENT.STATUS)
    private String status;

    @SerializedName(PingOneDataModel.JSON.ENROLLMENT.ERROR)
    private ServerErrorResponse errorModel;

    public ServerErrorResponse getErrorModel() {
        return errorModel;
    }

    public String getPairingKey() {
        return pairingKey;
    }

    public String getStatus() {
        return status;
    }
}
