/*
 * Gson model that only carries an application "id" read from JSON; it has no setter.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class PingOneApplicationModel {

    @SerializedName("id")
    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

}
