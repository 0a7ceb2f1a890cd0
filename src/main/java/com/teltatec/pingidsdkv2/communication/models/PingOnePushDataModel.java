/*
 * Outer push payload read by Gson: the "PingOne" key holds the push data as an encoded string,
 * which getPushData returns unchanged, and "apps" is stored in appsData.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOnePushDataModel {

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_KEY)
    private String pushDataEncoded;

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_APPS_DATA_KEY)
    private String appsData;

    public PingOnePushDataModel() {
    }

    public String getPushData() {
        return pushDataEncoded;
    }
}
