/*
 * One entry of a server error's details: a code, a message and a target as strings, plus an
 * optional inner error with actual and expected values parsed into ServerInnerErrorModel. Gson
 * fills it through the empty constructor, and absent keys leave the fields null.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class ServerErrorDetailsModel {

    public ServerErrorDetailsModel() {
    }

    @SerializedName(PingOneDataModel.JSON.CODE)
    private String code;

    @SerializedName(PingOneDataModel.JSON.MESSAGE)
    private String message;

    @SerializedName(PingOneDataModel.JSON.TARGET)
    private String target;

    @SerializedName(PingOneDataModel.JSON.INNER_ERROR)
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
