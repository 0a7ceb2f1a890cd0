/*
 * Builds the claims of a short-lived request payload: a random request id, an expiry two minutes
 * ahead, the device fingerprint, and the installed application and device ids read from
 * SecurePreferences. Metadata carrying the package name is added only when nothing is stored under
 * "spk". toJsonString serializes the whole object with Gson.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.content.Context;

import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.SecurePreferences;
import com.teltatec.pingidsdkv2.safetynet.SafetyNetUtils;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class MobilePayload {
    @SerializedName("jti")
    private String requestId;
    @SerializedName("iss")
    private String applicationId;
    @SerializedName("exp")
    private long expiresAt;
    @SerializedName("dvc")
    private String deviceId;
    @SerializedName("metadata")
    private MobilePayloadMetaData mobilePayloadMetaData;
    @SerializedName("fnp")
    private String deviceFingerPrint;

    public MobilePayload(Context context) {
        // A fresh random UUID per instance gives every payload a distinct jti.
        requestId = UUID.randomUUID().toString();
        // 1000 * 60 * 2 = 120000, so exp is the current epoch time in milliseconds plus two
        // minutes; for example, 1000000 becomes 1120000.
        expiresAt = System.currentTimeMillis() + (1000 * 60 * 2);
        boolean spk = SecurePreferences.getInstance().getEncryptedValue(context, "spk") == null;
        // When a value is stored under "spk", mobilePayloadMetaData stays null and Gson drops the
        // "metadata" key.
        if (spk) {
            mobilePayloadMetaData = new MobilePayloadMetaData();
            mobilePayloadMetaData.mobilePayloadApplication.applicationBundleId = context.getPackageName();
        }
        deviceFingerPrint = SafetyNetUtils.getDeviceFingerprint(context);
        applicationId = SecurePreferences.getInstance().getEncryptedValue(context, "installed_app_id");
        deviceId = SecurePreferences.getInstance().getEncryptedValue(context, "mobile_device_id");
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDeviceFingerPrint() {
        return deviceFingerPrint;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public MobilePayloadMetaData getMobilePayloadMetaData() {
        return mobilePayloadMetaData;
    }

    public String getRequestId() {
        return requestId;
    }
}
