/*
 * Decoded push message content: a push type, a client context string, the links object holding the
 * push check URL, and a timeout object; it serves both as a Gson target and as an Android
 * Parcelable. Parceling writes the two strings with writeString and the two nested objects with
 * writeValue. The Parcel constructor reads them back in the same order, so any change on one side
 * must be mirrored on the other, or later fields are read from the wrong position.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PingOnePushData implements Parcelable {

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_TYPE)
    private String pushType;

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_CLIENT_CONTEXT)
    private String clientContext;

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_LINKS)
    private PingOneLinksModel pingOneLinksModel;

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.AUTH_TIMEOUT_CLASS_NAME)
    private PingOneAuthTimeout timeout;

    public PingOnePushData(String pushType, String clientContext, PingOneLinksModel pingOneLinksModel, PingOneAuthTimeout timeout) {
        this.pushType = pushType;
        this.clientContext = clientContext;
        this.pingOneLinksModel = pingOneLinksModel;
        this.timeout = timeout;
    }

    public String getClientContext() {
        return clientContext;
    }

    public PingOneLinksModel getPingOneLinksModel() {
        return pingOneLinksModel;
    }

    public String getPushType() {
        return pushType;
    }

    public PingOneAuthTimeout getTimeout() {
        return timeout;
    }

    public PingOnePushData(Parcel in) {
        pushType = in.readString();
        clientContext = in.readString();
        // readValue needs a class loader that can load the written type; PingOneLinksModel's
        // loader resolves the stored class name, and a null written by writeValue comes back as
        // null.
        pingOneLinksModel = (PingOneLinksModel) in.readValue(PingOneLinksModel.class.getClassLoader());
        timeout = (PingOneAuthTimeout) in.readValue(PingOneAuthTimeout.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushType);
        dest.writeString(clientContext);
        dest.writeValue(pingOneLinksModel);
        dest.writeValue(timeout);
    }

    public static final Creator<PingOnePushData> CREATOR = new Creator<PingOnePushData>() {
        @Override
        public PingOnePushData createFromParcel(Parcel in) {
            return new PingOnePushData(in);
        }

        @Override
        public PingOnePushData[] newArray(int size) {
            return new PingOnePushData[size];
        }
    };
}
