/*
 * Error reply from the server: a code, an id, a message and an array of detail entries, each
 * filled by Gson from the matching key and null when absent.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import com.teltatec.pingidsdkv2.communication.models.ServerErrorDetailsModel;

import com.google.gson.annotations.SerializedName;

public class ServerErrorResponse extends Response {

    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private String id;

    @SerializedName("message")
    private String message;

    /**
     * Read from the details key, so callers can see null as well as an empty array.
     */
    @SerializedName("details")
    private ServerErrorDetailsModel[] serverErrorDetails;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public ServerErrorDetailsModel[] getServerErrorDetails() {
        return serverErrorDetails;
    }

}
