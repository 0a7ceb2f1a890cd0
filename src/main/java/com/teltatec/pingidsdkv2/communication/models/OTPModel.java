/*
 * Gson model of OTP settings: a secret and an int windowStepSize that stays 0 when the JSON lacks
 * it.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class OTPModel {

    @SerializedName("secret")
    public String secret;
    @SerializedName("windowStepSize")
    public int windowStepSize;

    public String getSecret() {
        return secret;
    }

    public int getWindowStepSize() {
        return windowStepSize;
    }
}
