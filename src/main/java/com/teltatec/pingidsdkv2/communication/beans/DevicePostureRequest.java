/*
 * Builds the JSON body for the device posture call. The constructor records the host package name
 * and its signing certificate hashes. The caller then sets the nonce and posture before the
 * inherited toJsonString writes everything, along with the common Request claims, for the
 * "/devicePosture" path.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.teltatec.pingidsdkv2.safetynet.DevicePosture;
import com.teltatec.pingidsdkv2.safetynet.SafetyNetUtils;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public class DevicePostureRequest extends Request {
    /**
     * Stays null until setNonce is called; Gson omits null fields by default, so an unset nonce
     * does not appear in the body.
     */
    @SerializedName("nonce")
    private String nonce;

    @SerializedName("posture")
    private DevicePosture posture;

    @SerializedName("apkPackageName")
    private final String apkPackageName;

    @SerializedName("apkCertificateDigestSha256")
    private final JsonArray apkCertificateDigestSha256;

    public DevicePostureRequest(Context context) {
        super(context);
        this.apkPackageName = context.getPackageName();
        // Kept as a Gson JsonArray, so the hash list from SafetyNetUtils is embedded as a JSON
        // array under apkCertificateDigestSha256.
        this.apkCertificateDigestSha256 = SafetyNetUtils.getSignatureHashes(context);
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPosture(DevicePosture posture) {
        this.posture = posture;
    }

    @Override
    public String getServicePostfix() {
        return "/devicePosture";
    }

    @Override
    public String getRequestType() {
        return "devicePosture";
    }
}
