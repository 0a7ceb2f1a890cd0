package com.teltatec.pingidsdkv2.communication.models;

import json.JsonKey;

/**
 * Wrapper for the "p1.enrollment" claim of a JOSE body. The getter returns null when nothing was
 * mapped.
 */
public class PingOneEnrollmentModel {
    public PingOneEnrollmentModel() {
    }

    @JsonKey(PingOneDataModel.JSON.JOSE_BODY.ENROLLMENT)
    private PingOneEnrollment pingOneEnrollment;

    public PingOneEnrollment getPingOneEnrollment() {
        return pingOneEnrollment;
    }

}
