package com.teltatec.pingidsdkv2.safetynet;

import ra.b_2;

/**
 * Type is "safetynet" when data holds the attestation JWS result, and "android" when it holds
 * error JSON.
 */
public class DevicePosture {

    @b_2("type")
    private String type;

    @b_2("data")
    private String data;

    @b_2("metadata")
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
