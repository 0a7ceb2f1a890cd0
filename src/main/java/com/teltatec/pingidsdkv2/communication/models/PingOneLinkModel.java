/*
 * A URL and content type pair taken from a push link object, which can also be passed between
 * Android components as a Parcelable. The Parcel constructor must read the two strings in the
 * order writeToParcel writes them, url first and then contentType; a mismatch would silently swap
 * the two values.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PingOneLinkModel implements Parcelable {
    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_LINK_URL)
    private String url;

    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_LINK_TYPE)
    private String contentType;

    public PingOneLinkModel(String url, String contentType) {
        this.url = url;
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    public PingOneLinkModel(Parcel in) {
        url = in.readString();
        contentType = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(contentType);
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances, so it
     * must keep that name.
     */
    public static final Creator<PingOneLinkModel> CREATOR = new Creator<PingOneLinkModel>() {
        @Override
        public PingOneLinkModel createFromParcel(Parcel in) {
            return new PingOneLinkModel(in);
        }

        @Override
        public PingOneLinkModel[] newArray(int size) {
            return new PingOneLinkModel[size];
        }
    };
}
