package com.teltatec.pingidsdkv2.communication.models;

import android.os.Build;

import ra.b_2;

/**
 * Model name is fixed at creation from Build.MODEL. Only the marketing name can be set later.
 */
public class MobileModelData {

    @b_2("marketingName")
    private String marketingName;

    @b_2("name")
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
