/*
 * Device model info. The name is Build.MODEL, captured at construction and fixed. marketingName
 * starts null and is set by callers, and Gson omits it while it is null.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class MobileModelData {

    @SerializedName("marketingName")
    private String marketingName;

    @SerializedName("name")
    private final String modelName;

    public MobileModelData() {
        this.modelName = Build.MODEL;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }
}
