/*
 * Reports a new push token for one installed application: the token goes in the JSON body, and the
 * id is formatted into "/installedApplications/<id>/updatePushToken".
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UpdatePushTokenRequest extends Request {

    private static final String SERVICE_POSTFIX_BASE = "/installedApplications/%s/updatePushToken";

    /**
     * Unannotated, so Gson also serializes it under its field name; a null id is formatted into
     * the path as the text "null".
     */
    private String installedApplicationId;

    @SerializedName("pushToken")
    private String pushToken;

    public UpdatePushTokenRequest(Context context, String installedApplicationId, String pushToken) {
        super(context);
        this.installedApplicationId = installedApplicationId;
        this.pushToken = pushToken;
    }

    public String getInstalledApplicationId() {
        return installedApplicationId;
    }

    public String getPushToken() {
        return pushToken;
    }

    @Override
    public String getServicePostfix() {
        return String.format(SERVICE_POSTFIX_BASE, installedApplicationId);
    }

   /**
    * Changes only the body; the path still uses the id given to the constructor.
    */
   public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
    @Override
    public String getRequestType() {
        return "update_push_token";
    }
}
