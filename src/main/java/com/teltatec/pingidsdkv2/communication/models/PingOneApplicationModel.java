package com.teltatec.pingidsdkv2.communication.models;

import ra.b_2;

public class PingOneApplicationModel {

    @b_2("id")
    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

}
