/*
 * Read-only view of a device record that Gson builds from JSON, with the nested environment,
 * application, user and logs objects mapped into their own model classes through the DEVICE keys.
 * Fields are filled by reflection, so there are no setters; keys absent from the JSON leave object
 * fields null and the two timestamps at 0.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOneDeviceModel {
    @SerializedName(PingOneDataModel.JSON.DEVICE.ID)
    private String id;

    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_STATUS)
    private String status;

    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_ENVIRONMENT)
    private PingOneEnvironmentModel environment;

    /**
     * Stored as a long, so the JSON value must be a number; no unit conversion is done here.
     */
    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_CREATED)
    private long createdAt;

    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_UPDATED)
    private long updatedAt;

    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_APPLICATION)
    private PingOneApplicationModel application;

    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_USER)
    private PingOneUserModel user;

    @SerializedName(PingOneDataModel.JSON.DEVICE.DEVICE_LOGS)
    private PingOneLogsModel log;

    public PingOneApplicationModel getApplication() {
        return application;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public PingOneEnvironmentModel getEnvironment() {
        return environment;
    }

    public String getId() {
        return id;
    }

    public PingOneLogsModel getLog() {
        return log;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public PingOneUserModel getUser() {
        return user;
    }
}
