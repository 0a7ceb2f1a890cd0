/*
 * Runs a SafetyNet attestation and turns its outcome into a DevicePosture passed to the caller's
 * callback. attest builds a nonce, checks Google Play services and starts the request with
 * AttestationListener objects that route results to onAttestationSuccess or onAttestationFailed. A
 * network error there starts one retry with a fresh nonce. The start time and an in-progress flag
 * live on the shared instance, and the last success time is kept in shared preferences for later
 * metadata.
 */
package com.teltatec.pingidsdkv2.safetynet;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.gson.Gson;
import com.teltatec.pingidsdkv2.SecurePreferences;
import com.teltatec.pingidsdkv2.types.ValidationErrorType;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SafetyNetAttestor {

    public static final Logger LOG = Logger.getLogger(SafetyNetAttestor.class.getName());

    public static SafetyNetAttestor instance;

    public long attestStartMillis;

    /**
     * True from the start of attest until a posture is delivered or a failure ends the flow, and
     * it stays true while a retry is pending.
     */
    public boolean inProgress = false;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so
     * attestStartMillis and inProgress are shared across callers.
     */
    public static SafetyNetAttestor getInstance() {
        if (instance == null) {
            instance = new SafetyNetAttestor();
        }
        return instance;
    }

    public void attest(Context context, DevicePostureCallback callback) {
        inProgress = true;
        attestStartMillis = System.currentTimeMillis();
        byte[] nonce = buildNonce(attestStartMillis, context);

        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

        // Any result other than 0 means Play services are missing or below the given minimum
        // version, so an error posture with error type 3 goes out without calling SafetyNet.
        if (availability.isGooglePlayServicesAvailable(context, 13000000) != 0) {
            inProgress = false;
            LOG.warning("flow=[CHECK_ATTESTATION] message=\"Google Play Service unavailable\"");
            callback.onPosture(buildPosture(context, 1, 3, nonce, null), nonce);
            return;
        }

        // The second attest argument is the API key, read from encrypted preferences under snak.
        SafetyNet.getClient(context)
                .attest(nonce, SecurePreferences.getInstance()
                        .getEncryptedValue(context, "snak"))
                .addOnSuccessListener(new AttestationListener(this, context, nonce, callback, 0))
                .addOnFailureListener(new AttestationListener(this, context, callback, nonce));

    }

    /**
     * Packs the value big-endian, so 0x0102030405060708 becomes the bytes 01, 02 through 08.
     */
    public final byte[] longToBytes(long x) {
        byte[] buffer = new byte[8];

        buffer[0] = (byte) (x >> 56 & 0xff);
        buffer[1] = (byte) (x >> 48 & 0xff);
        buffer[2] = (byte) (x >> 40 & 0xff);
        buffer[3] = (byte) (x >> 32 & 0xff);
        buffer[4] = (byte) (x >> 24 & 0xff);
        buffer[5] = (byte) (x >> 16 & 0xff);
        buffer[6] = (byte) (x >> 8 & 0xff);
        buffer[7] = (byte) (x & 0xff);

        return buffer;
    }

    /**
     * Builds 80 bytes: the SHA-256 of the start time's 8 bytes, the SHA-256 of the UTF-8 device
     * fingerprint, then 16 random bytes. If hashing or writing throws, the trace is printed and
     * the bytes written so far are returned.
     */
    public final byte[] buildNonce(long startMillis, Context context) {
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        try {
            byte[] timestampByte = longToBytes(startMillis);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byteArray.write(digest.digest(timestampByte));
            String deviceFingerprint = SafetyNetUtils.getDeviceFingerprint(context);
            byteArray.write(digest.digest(deviceFingerprint.getBytes(StandardCharsets.UTF_8)));
            byte[] randomData = new byte[16];
            new SecureRandom().nextBytes(randomData);
            byteArray.write(randomData);

        } catch (NoSuchAlgorithmException | java.io.IOException e) {
            e.printStackTrace();
        }

        return byteArray.toByteArray();
    }

    /**
     * Saves the success time before building the posture, so this posture's detectionDelta comes
     * out as 0.
     */
    void onAttestationSuccess(Context context, byte[] nonce, DevicePostureCallback callback, SafetyNetApi.AttestationResponse response) {

        context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE).edit()
                .putLong("snlst", System.currentTimeMillis()).apply();

        inProgress = false;
        DevicePosture posture = buildPosture(context, 2, 0, nonce, response);
        callback.onPosture(posture, nonce);

    }

    void onAttestationFailed(Context context, DevicePostureCallback callback, byte[] nonce, Exception exception) {
        int errorCode;
        if (exception instanceof ApiException) {
            ApiException e = (ApiException) exception;
            int statusCode = e.getStatusCode();

            // Status 7, logged as a network error, is the only one that retries, and it sends no
            // posture here. The rest map to error types that are reported after the switch: 8 and
            // 13 to 6, 4 and 10 to 1, 17 to 5, 15 to 4, and any other to 6.
            switch (statusCode) {
                case 8:
                case 13:
                    LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net api error\" ", e);
                    errorCode = 6;
                    break;
                case 7:
                    LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net network error\" ", e);
                    errorCode = 0;
                    retryAttest(context, callback);
                    break;
                case 4:
                    errorCode = 1;
                    LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net unknown source\" ", e);
                    break;
                case 17:
                    errorCode = 5;
                    LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net api not connected\" ", e);
                    break;
                case 15:
                    errorCode = 4;
                    LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net timeout\" ", e);
                    break;
                case 10:
                    errorCode = 1;
                    LOG.log(Level.SEVERE, "Developer error ", e);
                    break;
                default:
                    errorCode = 6;
                    LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"safety net unexpected error\" ", e);
                    break;
            }
            if (e.getStatusCode() != 7) {
                inProgress = false;
                DevicePosture posture = buildPosture(context, 1, errorCode, nonce, null);
                callback.onPosture(posture, nonce);
            }
            return;

        }
        // Other exception types are only logged and the flag cleared; the callback is not called
        // for them.
        LOG.log(Level.SEVERE, "flow=[CHECK_ATTESTATION] message=\"unexpected error\" ", exception);
        inProgress = false;
    }


    /**
     * The switch value comes from ValidationErrorType.ordinal(postureType), and callers pass 1 for
     * errors and 2 for success. One branch stores the error name and Base64 nonce as JSON under
     * type android. The other stores the JWS result under type safetynet and needs a non-null
     * response. An unmatched value returns null.
     */
    public final DevicePosture buildPosture(Context context, int postureType, int errorType, byte[] nonce, SafetyNetApi.AttestationResponse response) {
        DevicePosture posture;
        switch (ValidationErrorType.ordinal(postureType)) {
            case 0:
                posture = new DevicePosture();
                posture.setType("android");
                String errorName = ValidationErrorType.nameOf(errorType);
                String encodedNonce = Base64.encodeToString(nonce, Base64.NO_WRAP);
                AttestationErrorData errorData = new AttestationErrorData(errorName, encodedNonce);
                posture.setData(new Gson().toJson(errorData));
                posture.setMetadata(buildMetadata(context));
                return posture;
            case 1:
                posture = new DevicePosture();
                posture.setType("safetynet");
                posture.setData(response.getJwsResult());
                posture.setMetadata(buildMetadata(context));
                return posture;
            default:
                return null;
        }
    }

    /**
     * The timer is seconds since attestStartMillis, so 2,500 ms gives 2.5. detectionDelta is whole
     * minutes since the saved success, so 5,400,000 ms gives 5,400 s and then 90; it stays 0 when
     * no success is saved.
     */
    public final DevicePostureMetadata buildMetadata(Context context) {
        DevicePostureMetadata metadata = new DevicePostureMetadata();
        metadata.setSafetyNetTimer((float) (System.currentTimeMillis() - attestStartMillis) / 1000);
        long lastSuccessfulTime = context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE)
                .getLong("snlst", 0L);
        int detectionDelta = 0;
        if (lastSuccessfulTime != 0) {
            long delta = (System.currentTimeMillis() - lastSuccessfulTime) / 1000 / 60;
            detectionDelta = (int) delta;
        }
        metadata.setDetectionDelta(detectionDelta);
        return metadata;
    }

    /**
     * Uses a new nonce from the current time, which the posture and callback then carry.
     * attestStartMillis is not reset, so the timer spans both attempts, and modes 2 and 3 keep
     * this retry from retrying again.
     */
    public final void retryAttest(Context context, DevicePostureCallback callback) {
        byte[] retryNonce = buildNonce(System.currentTimeMillis(), context);
        SafetyNet.getClient(context)
                .attest(retryNonce, SecurePreferences.getInstance()
                        .getEncryptedValue(context, "snak"))
                .addOnSuccessListener(new AttestationListener(this, context, retryNonce, callback, 2))
                .addOnFailureListener(new AttestationListener(this, context, retryNonce, callback, 3));
    }

}
