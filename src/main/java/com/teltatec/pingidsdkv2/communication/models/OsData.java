/*
 * Reports the operating system as the fixed type "ANDROID" plus the release string from
 * Build.VERSION.RELEASE, for example "13". Both values are set at construction and serialized by
 * Gson.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class OsData {

    private static final String OS_TYPE_ANDROID = "ANDROID";

    @SerializedName("type")
    private String osType;

    @SerializedName("version")
    private String osVersion;

    // C'tor
    public OsData() {
        osType = OS_TYPE_ANDROID;
        osVersion = Build.VERSION.RELEASE;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
