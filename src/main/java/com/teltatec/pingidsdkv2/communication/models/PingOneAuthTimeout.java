/*
 * Timeout data with a duration and a startedAt value, read by Gson and passable between Android
 * components as a Parcelable. writeToParcel writes an int and then a long. The Parcel constructor
 * reads them back in that same order, and the two must stay matched.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PingOneAuthTimeout implements Parcelable {

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("startedAt")
    private Long startedAt;

    /**
     * The read order must mirror writeToParcel; swapping the reads would misinterpret the parcel's
     * bytes.
     */
    public PingOneAuthTimeout(Parcel in) {
        this.duration = in.readInt();
        this.startedAt = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, including
     * arrays through newArray.
     */
    public static final Parcelable.Creator<PingOneAuthTimeout> CREATOR = new Parcelable.Creator<PingOneAuthTimeout>() {
        @Override
        public PingOneAuthTimeout createFromParcel(Parcel in) {
            return new PingOneAuthTimeout(in);
        }

        @Override
        public PingOneAuthTimeout[] newArray(int size) {
            return new PingOneAuthTimeout[size];
        }
    };

    public Integer getDuration() {
        return duration;
    }

    public Long getStartedAt() {
        return startedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeLong(startedAt);
    }

    public PingOneAuthTimeout(Integer duration, Long startedAt) {
        this.duration = duration;
        this.startedAt = startedAt;
    }
}
