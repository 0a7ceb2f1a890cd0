package com.teltatec.pingidsdkv2.communication.models;

import ra.b_2;

/**
 * Installed application id and push token. Only the push token can be changed after creation.
 */
public class InstalledApplicationModel {

    @b_2("id")
    private String installedApplicationId;
    @b_2("pushToken")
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
