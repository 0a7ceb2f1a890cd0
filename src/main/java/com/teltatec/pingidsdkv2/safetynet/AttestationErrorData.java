package com.teltatec.pingidsdkv2.safetynet;

import com.google.gson.annotations.SerializedName;

/**
 * The data of an "android" error posture: why attestation failed, and the nonce it was made with
 * (Base64).
 */
public class AttestationErrorData {

    @SerializedName("error")
    private final String error;

    @SerializedName("nonce")
    private final String nonce;

    public AttestationErrorData(String error, String nonce) {
        this.error = error;
        this.nonce = nonce;
    }
}
