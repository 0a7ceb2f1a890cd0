/*
 * Gson model of an installed application record carrying its id and push token. The id has no
 * setter and is filled by deserialization, while the push token can also be replaced by callers.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class InstalledApplicationModel {

    @SerializedName("id")
    private String installedApplicationId;
    @SerializedName("pushToken")
    private String installedApplicationPushToken;

    public String getInstalledApplicationId() {
        return installedApplicationId;
    }

    public String getInstalledApplicationPushToken() {
        return installedApplicationPushToken;
    }

    public void setInstalledApplicationPushToken(String installedApplicationPushToken) {
        this.installedApplicationPushToken = installedApplicationPushToken;
    }
}
