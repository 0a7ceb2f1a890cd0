/*
 * Lists the SDK's error kinds. Each constant is fixed by its constructor to a numeric code and a
 * message, which the two getters read.
 */
package com.teltatec.pingidsdkv2.error;

/**
 * The kinds of error the PingOne SDK reports, each with its code and message.
 */
public enum PingOneSDKErrorType {
    /**
     * Codes run 10000 to 10005 in declaration order; nothing here checks that they stay unique.
     */
    INTERNAL_ERROR(10000, "Internal error"),
    NO_CONNECTIVITY(10001, "No connectivity"),
    SERVER_ERROR(10002, "Server error"),
    PAIRING_KEY(10003, "Invalid pairing key"),
    BUNDLE_ID(10004, "Invalid bundle id"),
    PUSH_CONFIRMATION_TIMEOUT(10005, "Push confirmation timed out");

    private final int errorCode;
    private final String errorMessage;

    PingOneSDKErrorType(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
