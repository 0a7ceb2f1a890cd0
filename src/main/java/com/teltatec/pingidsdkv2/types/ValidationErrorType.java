package com.teltatec.pingidsdkv2.types;

/**
 * The kinds used by the device-posture check (SafetyNetAttestor): the posture type (1 = error
 * posture, 2 = SafetyNet posture) and the attestation error codes 0..6.
 */
public final class ValidationErrorType {

    private static final String[] ERROR_NAMES = {
            "NONE", "UNKNOWN_SOURCE", "API_ERROR_ON_RETRY", "PLAY_SERVICES_UNAVAILABLE", "TIMEOUT",
            "API_NOT_CONNECTED", "API_ERROR"
    };

    private ValidationErrorType() {
    }

    /** 0 for the error posture (1), 1 for the SafetyNet posture (2), -1 for anything else. */
    public static int ordinal(int postureType) {
        return postureType == 1 || postureType == 2 ? postureType - 1 : -1;
    }

    public static String nameOf(int errorType) {
        return errorType >= 0 && errorType < ERROR_NAMES.length ? ERROR_NAMES[errorType] : null;
    }
}
