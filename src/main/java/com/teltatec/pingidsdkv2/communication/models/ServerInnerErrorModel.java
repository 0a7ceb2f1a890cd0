/*
 * Inner error pair from a server error detail, holding the actual and expected values as strings
 * exactly as received.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class ServerInnerErrorModel {

    public ServerInnerErrorModel() {
    }

    @SerializedName(PingOneDataModel.JSON.ACTUAL)
    private String actual;

    @SerializedName(PingOneDataModel.JSON.EXPECTED)
    private String expected;

    public String getActual() {
        return actual;
    }

    public String getExpected() {
        return expected;
    }
}
