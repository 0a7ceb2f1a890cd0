package com.teltatec.pingidsdkv2.communication.models;

import com.teltatec.pingidsdkv2.communication.beans.ServerErrorResponse;

import json.JsonKey;

/**
 * Enrollment state carried in the "p1.enrollment" claim. errorModel stays null unless an "error"
 * object was mapped, so check it before use.
 */
public class PingOneEnrollment {

    public PingOneEnrollment() {
    }

    @JsonKey(PingOneDataModel.JSON.ENROLLMENT.PAIRING_KEY)
    private String pairingKey;

    @JsonKey(PingOneDataModel.JSON.ENROLLMENT.STATUS)
    private String status;

    @JsonKey(PingOneDataModel.JSON.ENROLLMENT.ERROR)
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
