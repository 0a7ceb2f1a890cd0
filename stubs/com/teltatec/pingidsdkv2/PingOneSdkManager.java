/*
 * Stand-in for the PingOne SDK's internal manager (missing from the SDK copy; the SDK can't be had).
 * Only the members the SDK copy calls: the log, pairing clean-up, the TOTP model store and the
 * device state, kept in the app's own shared preferences.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.communication.models.OTPModel;

import java.util.logging.Logger;

import app.device.DeviceState;

public class PingOneSdkManager {

    public static final Logger LOG = Logger.getLogger("PingOneSdkManager");

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pingone_standin", Context.MODE_PRIVATE);
    }

    public static void cleanUp(PingOneSdkManager manager, Context context) {
        prefs(context).edit().remove("pairing_id").apply();
    }

    public void clearPairing(Context context, String pairingId) {
        prefs(context).edit().remove("pairing_id").apply();
    }

    public void saveOtpModel(Context context, OTPModel model) {
        prefs(context).edit().putString("otp_model", new Gson().toJson(model)).apply();
    }

    public void saveOtpModelWithoutSecret(Context context, OTPModel model) {
        prefs(context).edit().putString("otp_model", new Gson().toJson(model)).apply();
    }

    public void scheduleTotpRefresh(Context context) {
        LOG.info("TOTP refresh is not scheduled by the stand-in");
    }

    public void setDeviceState(Context context, DeviceState state) {
        prefs(context).edit().putString("device_state", state.name()).apply();
    }
}
