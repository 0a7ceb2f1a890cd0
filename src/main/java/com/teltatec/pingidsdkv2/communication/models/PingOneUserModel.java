package com.teltatec.pingidsdkv2.communication.models;

import json.JsonKey;

/**
 * The user id comes from the "id" key of the device's "user" object.
 */
public class PingOneUserModel {

    public PingOneUserModel() {

    }

    @JsonKey(PingOneDataModel.JSON.DEVICE.ID)
    private String userId;

    public String getUserId() {
        return userId;
    }
}
