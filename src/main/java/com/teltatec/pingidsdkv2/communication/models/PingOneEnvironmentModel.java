/*
 * Holds only the environment "id" from a device record, filled by Gson through the shared
 * DEVICE.ID key.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOneEnvironmentModel {
    public PingOneEnvironmentModel() {
    }

    @SerializedName(PingOneDataModel.JSON.DEVICE.ID)
    private String id;

    public String getId() {
        return id;
    }
}
