/*
 * Outer wrapper whose one field is read from the literal key "p1.enrollment" and returned
 * unchanged as a PingOneEnrollment.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOneEnrollmentModel {
    public PingOneEnrollmentModel() {
    }

    @SerializedName(PingOneDataModel.JSON.JOSE_BODY.ENROLLMENT)
    private PingOneEnrollment pingOneEnrollment;

    public PingOneEnrollment getPingOneEnrollment() {
        return pingOneEnrollment;
    }

}
