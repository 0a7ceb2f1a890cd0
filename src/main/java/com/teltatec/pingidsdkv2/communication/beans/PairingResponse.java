/*
 * Reply to a pairing request, filled by Gson: the pairing id, server public key and status, plus
 * the installed-application and mobile-device models and an optional TOTP model. It has getters
 * only, and any field missing from the reply stays null.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import com.teltatec.pingidsdkv2.communication.models.InstalledApplicationModel;
import com.teltatec.pingidsdkv2.communication.models.MobileDeviceData;
import com.teltatec.pingidsdkv2.communication.models.OTPModel;

import com.google.gson.annotations.SerializedName;

public class PairingResponse extends Response {

    @SerializedName("id")
    private String id;

    @SerializedName("installedApplication")
    private InstalledApplicationModel installedApplicationModel;

    @SerializedName("mobileDevice")
    private MobileDeviceData mobileDeviceData;

    @SerializedName("serverPublicKey")
    private String serverPublicKey;

    @SerializedName("status")
    private String status;

    /**
     * Read from the totp key and exposed through getOTPModel, the same as in DevicesResponse.
     */
    @SerializedName("totp")
    private OTPModel totp;

    public String getId() {
        return id;
    }

    public InstalledApplicationModel getInstalledApplicationModel() {
        return installedApplicationModel;
    }

    public MobileDeviceData getMobileDeviceData() {
        return mobileDeviceData;
    }

    public OTPModel getOTPModel() {
        return totp;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public String getStatus() {
        return status;
    }
}
