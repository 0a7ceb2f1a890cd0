/*
 * Holds one device posture report, which Gson writes as a JSON object with the keys type, data and
 * metadata; buildPosture fills all three through the setters.
 */
package com.teltatec.pingidsdkv2.safetynet;

import com.google.gson.annotations.SerializedName;

public class DevicePosture {

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private String data;

    @SerializedName("metadata")
    private DevicePostureMetadata metadata;

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMetadata(DevicePostureMetadata metadata) {
        this.metadata = metadata;
    }
}
