/*
 * Stand-in for the PingOne SDK's NotificationObject (the SDK can't be had): a pending sign-in
 * approval request on this device. approve/deny answer it on the device-pairing stand-in server
 * (stubs/backend, POST pingone/pushes/{id}).
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * Only the push id is kept and parcelled; the context is ignored, deny always sends method "user",
 * and any reply but 200 or 201 reaches the callback as an error.
 */
public class NotificationObject implements Parcelable {

    private final String pushId;

    public NotificationObject(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }

    public void approve(Context context, String method, PingOne.PingOneSDKCallback callback) {
        answer("approve", method, callback);
    }

    public void deny(Context context, PingOne.PingOneSDKCallback callback) {
        answer("deny", "user", callback);
    }

    private void answer(String action, String method, PingOne.PingOneSDKCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("action", action);
        body.addProperty("method", method);
        PingOne.post("pingone/pushes/" + pushId, body, (code, reply) -> {
            if (code == 200 || code == 201) {
                callback.onComplete(null);
            } else {
                callback.onComplete(PingOne.serverError(code, reply));
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pushId);
    }

    public static final Creator<NotificationObject> CREATOR = new Creator<NotificationObject>() {
        @Override
        public NotificationObject createFromParcel(Parcel in) {
            return new NotificationObject(in.readString());
        }

        @Override
        public NotificationObject[] newArray(int size) {
            return new NotificationObject[size];
        }
    };
}
