/*
 * Target for deserializing a devices listing reply: the device array, an optional TOTP model, a
 * raw users object and a flag telling the caller to reset its cached posture.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import com.teltatec.pingidsdkv2.communication.models.OTPModel;
import com.teltatec.pingidsdkv2.communication.models.PingOneDeviceModel;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class DevicesResponse {

    @SerializedName("devices")
    private PingOneDeviceModel[] devices;

    /**
     * Read from shouldInvalidatePosture and false when that key is absent.
     */
    @SerializedName("shouldInvalidatePosture")
    private boolean shouldResetCache;

    @SerializedName("totp")
    private OTPModel totp;

    @SerializedName("public")
    private JsonObject users;

    public PingOneDeviceModel[] getDevices() {
        return devices;
    }

    public OTPModel getOTPModel() {
        return totp;
    }

    public JsonObject getUsers() {
        return users;
    }

    public boolean isShouldResetCache() {
        return shouldResetCache;
    }
}
