/*
 * Wraps the single "push.check" link from a push message's _links object and makes it Parcelable.
 * writeToParcel uses writeValue, which stores the value's type with its data, or a null marker.
 * The Parcel constructor reads it back with readValue and PingOneLinkModel's class loader, so a
 * null link comes back as null.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PingOneLinksModel implements Parcelable {
    @SerializedName(PingOneDataModel.JSON.PUSH_DATA.PUSH_DATA_LINKS_PUSH_CHECK)
    private PingOneLinkModel linkModel;

    public PingOneLinksModel(PingOneLinkModel linkModel) {
        this.linkModel = linkModel;
    }

    public PingOneLinkModel getLinkModel() {
        return linkModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(linkModel);
    }

    public static final Creator<PingOneLinksModel> CREATOR = new Creator<PingOneLinksModel>() {
        @Override
        public PingOneLinksModel createFromParcel(Parcel in) {
            return new PingOneLinksModel(in);
        }

        @Override
        public PingOneLinksModel[] newArray(int size) {
            return new PingOneLinksModel[size];
        }
    };

    public PingOneLinksModel(Parcel in) {
        linkModel = (PingOneLinkModel) in.readValue(PingOneLinkModel.class.getClassLoader());
    }
}
