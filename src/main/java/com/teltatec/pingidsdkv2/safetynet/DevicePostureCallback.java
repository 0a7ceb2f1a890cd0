/*
 * Receives a finished device posture together with the nonce it was built for.
 */
package com.teltatec.pingidsdkv2.safetynet;

public interface DevicePostureCallback {
    void onPosture(DevicePosture posture, byte[] nonce);
}
