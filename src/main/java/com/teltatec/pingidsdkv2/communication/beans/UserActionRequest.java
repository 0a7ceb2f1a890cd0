/*
 * General-purpose request whose path, method and action are all set after construction;
 * getServicePostfix returns whatever setUrl stored, which is null until then.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UserActionRequest extends Request {
    @SerializedName("method")
    private String method;
    /**
     * Unannotated, so besides serving as the path, Gson also writes it into the body as url.
     */
    private String url;
    @SerializedName("action")
    private String userAction;

    public UserActionRequest(Context context) {
        super(context);
    }

    public String getMethod() {
        return method;
    }

    @Override
    public String getServicePostfix() {
        return url;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sent under the JSON key action.
     */
    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    @Override
    public String getRequestType() {
        return "user_action";
    }
}
