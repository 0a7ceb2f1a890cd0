package com.teltatec.pingidsdkv2.communication.models;

import json.JsonKey;

/**
 * Holds the "actual" and "expected" values as strings.
 */
public class ServerInnerErrorModel {

    public ServerInnerErrorModel() {
    }

    @JsonKey(PingOneDataModel.JSON.ACTUAL)
    private String actual;

    @JsonKey(PingOneDataModel.JSON.EXPECTED)
    private String expected;

    public String getActual() {
        return actual;
    }

    public String getExpected() {
        return expected;
    }
}
