/*
 * Checks an OTP against one installed application: the OTP goes in the body and the application id
 * goes into the path "/installedApplications/<id>/checkOtp".
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TestOtpRequest extends Request {

    /**
     * Public and unannotated, so Gson also writes it into the body as installedAppId.
     */
    public String installedAppId;

    @SerializedName("otp")
    private final String otp;

    public TestOtpRequest(Context context, String otp, String installedAppId) {
        super(context);
        this.installedAppId = installedAppId;
        this.otp = otp;

    }

    @Override
    public String getServicePostfix() {
        return String.format("/installedApplications/%s/checkOtp", installedAppId);
    }

    @Override
    public String getRequestType() {
        return "testOtp";
    }
}
