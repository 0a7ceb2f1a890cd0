package com.teltatec.pingidsdkv2.communication.models;

import com.teltatec.pingidsdkv2.safetynet.DevicePosture;

import config.ApiConfig;

import json.JsonKey;

/**
 * Outgoing posture payload. Its fields are set only through setters, and nothing in this class
 * reads them back, so they leave only under their attestation key names.
 */
public class PingOnePostureModel {

    @JsonKey(PingOneDataModel.JSON.ATTESTATION.APK_CERTIFICATE_DIGEST_SHA)
    private ApiConfig apkCertificateDigestSha256;

    @JsonKey(PingOneDataModel.JSON.ATTESTATION.PACKAGE_NAME)
    private String apkPackageName;

    @JsonKey(PingOneDataModel.JSON.ATTESTATION.NONCE)
    private String nonce;

    @JsonKey(PingOneDataModel.JSON.ATTESTATION.POSTURE)
    private DevicePosture posture;

    public void setApkCertificateDigestSha256(ApiConfig apkCertificateDigestSha256) {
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
