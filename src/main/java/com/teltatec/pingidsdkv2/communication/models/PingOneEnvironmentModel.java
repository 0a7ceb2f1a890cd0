package com.teltatec.pingidsdkv2.communication.models;

import json.JsonKey;

/**
 * Reuses the device "id" constant. Only the string "id" matters here.
 */
public class PingOneEnvironmentModel {
    public PingOneEnvironmentModel() {
    }

    @JsonKey(PingOneDataModel.JSON.DEVICE.ID)
    private String id;

    public String getId() {
        return id;
    }
}
