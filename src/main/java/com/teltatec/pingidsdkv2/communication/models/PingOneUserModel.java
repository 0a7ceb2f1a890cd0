/*
 * Holds the user "id" from a device record; the JSON key "id" is mapped to the field userId.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOneUserModel {

    public PingOneUserModel() {

    }

    @SerializedName(PingOneDataModel.JSON.DEVICE.ID)
    private String userId;

    public String getUserId() {
        return userId;
    }
}
