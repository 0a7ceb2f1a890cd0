package com.teltatec.pingidsdkv2.communication.beans;

import serialization.SerializedName;

/**
 * timestamp holds "postureExpirationTime" despite its name. It stays 0 when not populated.
 */
public class DevicePostureResponse {

    @SerializedName("postureExpirationTime")
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
