/*
 * Single-field Gson holder that places the app's package name under "bundleId".
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class MobilePayloadApplication {

    @SerializedName("bundleId")
    public String applicationBundleId;

}
