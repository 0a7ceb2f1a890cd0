/*
 * Holds the server's posture expiration time from the postureExpirationTime key, which stays 0
 * when the reply omits it.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import com.google.gson.annotations.SerializedName;

public class DevicePostureResponse {

    @SerializedName("postureExpirationTime")
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
