/*
 * Base for every request body. The constructor stamps each instance with a random id and an
 * expiry, and reads the device fingerprint and the stored application and device ids. Subclasses
 * supply the URL postfix and a request type name, and toJsonString then writes both base and
 * subclass fields with Gson.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.SecurePreferences;
import com.teltatec.pingidsdkv2.safetynet.SafetyNetUtils;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public abstract class Request {

    @SerializedName("jti")
    private final String requestId;

    @SerializedName("exp")
    private final long expiresAt;

    @SerializedName("fnp")
    private String fingerprint;

    @SerializedName("iss")
    private String applicationId;

    @SerializedName("dvc")
    private String deviceId;

    public Request(Context context){
        this.requestId = UUID.randomUUID().toString();
        // The expiry is 120000 ms (two minutes) after creation, in epoch milliseconds; a request
        // created at 1,000,000 ms gets 1,120,000.
        this.expiresAt = System.currentTimeMillis() + 120000;
        this.fingerprint = SafetyNetUtils.getDeviceFingerprint(context);
        // These values are read once here, so later changes to the encrypted store do not update
        // an existing request.
        this.applicationId = SecurePreferences.getInstance().getEncryptedValue(context, "installed_app_id");
        this.deviceId = SecurePreferences.getInstance().getEncryptedValue(context, "mobile_device_id");
    }

    /**
     * Get this request application id
     *
     * @return the current application id
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Get this request device id
     *
     * @return the current device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Get this request fingerprint
     *
     * @return the current fingerprint
     */
    public String getFingerprint() {
        return fingerprint;
    }

    public abstract String getRequestType();

    public abstract String getServicePostfix();

    public String toJsonString()
    {
        return new Gson().toJson(this);
    }

}
