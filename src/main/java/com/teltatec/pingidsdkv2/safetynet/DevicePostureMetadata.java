/*
 * Holds timing metadata for a posture: the clock value is set when the object is constructed,
 * while buildMetadata sets the seconds spent attesting and the minutes since the last success.
 */
package com.teltatec.pingidsdkv2.safetynet;

import com.google.gson.annotations.SerializedName;

public class DevicePostureMetadata {

    @SerializedName("clock")
    private final long timestamp;

    @SerializedName("detectionDelta")
    private int detectionDelta;

    @SerializedName("safetynetTimer")
    private float safetyNetTimer;

    public DevicePostureMetadata() {
        this.timestamp = System.currentTimeMillis();
    }

    public void setDetectionDelta(int detectionDelta) {
        this.detectionDelta = detectionDelta;
    }

    public void setSafetyNetTimer(float safetyNetTimer) {
        this.safetyNetTimer = safetyNetTimer;
    }
}
