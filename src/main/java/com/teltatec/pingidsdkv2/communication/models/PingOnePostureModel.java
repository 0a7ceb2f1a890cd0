/*
 * Write-only container for device attestation data under the ATTESTATION keys: certificate
 * digests, package name, nonce and a DevicePosture. It has setters and no getters, so its contents
 * are reachable only through serialization or reflection, and nothing here checks that any field
 * was set.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.teltatec.pingidsdkv2.safetynet.DevicePosture;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public class PingOnePostureModel {

    /**
     * Kept as a Gson JsonArray, so the digest list is emitted as given, without conversion to a
     * Java list.
     */
    @SerializedName(PingOneDataModel.JSON.ATTESTATION.APK_CERTIFICATE_DIGEST_SHA)
    private JsonArray apkCertificateDigestSha256;

    @SerializedName(PingOneDataModel.JSON.ATTESTATION.PACKAGE_NAME)
    private String apkPackageName;

    @SerializedName(PingOneDataModel.JSON.ATTESTATION.NONCE)
    private String nonce;

    @SerializedName(PingOneDataModel.JSON.ATTESTATION.POSTURE)
    private DevicePosture posture;

    public void setApkCertificateDigestSha256(JsonArray apkCertificateDigestSha256) {
        this.apkCertificateDigestSha256 = apkCertificateDigestSha256;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPosture(DevicePosture posture) {
        this.posture = posture;
    }
}
