package com.teltatec.pingidsdkv2.communication.models;

import ra.b_2;

/**
 * OTP secret with its window step size. An absent step size reads as 0.
 */
public class OTPModel {

    @b_2("secret")
    public String secret;
    @b_2("windowStepSize")
    public int windowStepSize;

    public String getSecret() {
        return secret;
    }

    public int getWindowStepSize() {
        return windowStepSize;
    }
}
