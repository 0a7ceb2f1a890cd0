package com.teltatec.pingidsdkv2.safetynet;

import ra.b_2;

public class DevicePostureMetadata {

    @b_2("clock")
    private final long timestamp;

    @b_2("detectionDelta")
    private int detectionDelta;

    @b_2("safetynetTimer")
    private float safetyNetTimer;

    /**
     * The clock value is fixed here, once per instance, so build a new instance for each posture
     * instead of reusing one.
     */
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
