/*
 * Log settings read from a device record's "logs" object: level, status, support id and a
 * received-at time kept as a long. Only getters exist; a missing receivedAt stays 0 and missing
 * strings stay null.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOneLogsModel {

    @SerializedName(PingOneDataModel.JSON.LOGS.LEVEL)
    private String level;

    @SerializedName(PingOneDataModel.JSON.LOGS.RECEIVED_AT)
    private long receivedAt;

    @SerializedName(PingOneDataModel.JSON.LOGS.STATUS)
    private String status;

    @SerializedName(PingOneDataModel.JSON.LOGS.SUPPORT_ID)
    private String supportId;

    public String getLevel() {
        return level;
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public String getStatus() {
        return status;
    }

    public String getSupportId() {
        return supportId;
    }
}
