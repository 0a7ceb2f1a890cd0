/*
 * Wraps MobilePayloadApplication under "application". The wrapped object is created eagerly, so
 * callers can assign its bundleId directly.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.google.gson.annotations.SerializedName;

public class MobilePayloadMetaData {

    @SerializedName("application")
    public MobilePayloadApplication mobilePayloadApplication = new MobilePayloadApplication();

}
