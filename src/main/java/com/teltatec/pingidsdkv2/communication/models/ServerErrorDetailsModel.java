package com.teltatec.pingidsdkv2.communication.models;

import json.JsonKey;

/**
 * One entry of a server error's details. serverInnerError is null when no "innerError" object was
 * mapped.
 */
public class ServerErrorDetailsModel {

    public ServerErrorDetailsModel() {
    }

    @JsonKey(PingOneDataModel.JSON.CODE)
    private String code;

    @JsonKey(PingOneDataModel.JSON.MESSAGE)
    private String message;

    @JsonKey(PingOneDataModel.JSON.TARGET)
    private String target;

    @JsonKey(PingOneDataModel.JSON.INNER_ERROR)
    private ServerInnerErrorModel serverInnerError;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ServerInnerErrorModel getServerInnerError() {
        return serverInnerError;
    }

    public String getTarget() {
        return target;
    }
}
