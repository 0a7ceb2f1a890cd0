/*
 * Handles a devices response by parsing the JSON body into a DevicesResponse and handing its users
 * to the caller. It then updates local state from the same response. It may store a timestamp
 * under "snpet" and saves the OTP model with or without its secret. It also marks the device
 * pending when a device log reports a pending status. On a server error or a failure the caller
 * gets a null result and an error, and no local state changes.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.communication.beans.DevicesResponse;
import com.teltatec.pingidsdkv2.communication.models.PingOneDeviceModel;
import com.teltatec.pingidsdkv2.error.ErrorFactory;
import com.teltatec.pingidsdkv2.safetynet.SafetyNetUtils;

import app.device.DeviceState;

import app.transport.ResponseCallback;

public class DevicesResponseHandler implements ResponseCallback {

    public final Context context;
    public final PingOneSdkManager pingOneSdkManager;
    public final PingOne.PingOneGetInfoCallback callback;

    public DevicesResponseHandler(PingOneSdkManager pingOneSdkManager, PingOne.PingOneGetInfoCallback callback, Context context) {
        this.pingOneSdkManager = pingOneSdkManager;
        this.callback = callback;
        this.context = context;

    }

    @Override
    public void onSuccess(String message) {

        Gson gson = new Gson();

        DevicesResponse devicesResponse = gson.fromJson(message, DevicesResponse.class);

        // The caller is answered before the cache, OTP and device-state updates below run. So when
        // onComplete fires, those updates have not happened yet.
        callback.onComplete(devicesResponse.getUsers(), null);

        if (devicesResponse.isShouldResetCache()) {
            SecurePreferences.getInstance().putEncryptedValue(context, "snpet", String.valueOf(System.currentTimeMillis()));
        }

        if (devicesResponse.getOTPModel() != null) {
            // A TOTP refresh is scheduled only when the model carries a non-blank secret.
            // Otherwise the model is saved without a secret and no refresh is scheduled.
            if (!SafetyNetUtils.isBlank(devicesResponse.getOTPModel().getSecret()) ) {
                pingOneSdkManager.saveOtpModel(context, devicesResponse.getOTPModel());
                pingOneSdkManager.scheduleTotpRefresh(context);
            } else {
                pingOneSdkManager.saveOtpModelWithoutSecret(context, devicesResponse.getOTPModel());
            }
        }

        for (PingOneDeviceModel device : devicesResponse.getDevices()) {
            if (device.getLog() != null) {
                // The first pending log is enough to set PENDING, so the loop stops there. Devices
                // whose log is null are skipped.
                if (device.getLog().getStatus().equalsIgnoreCase("pending")) {
                    pingOneSdkManager.setDeviceState(context, DeviceState.PENDING);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onComplete(null, ErrorFactory.fromServerResponse("30027", message));
    }

    @Override
    public void onFailure(Throwable t) {
        callback.onComplete(null, ErrorFactory.fromException(t));
    }
}
