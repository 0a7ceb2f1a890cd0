/*
 * Holds one PingOne SDK error as a fixed code and message plus a details map. The two-argument
 * constructor passes a new empty HashMap to the three-argument one, so that path never leaves
 * userInfo null.
 */
package com.teltatec.pingidsdkv2;

import java.util.HashMap;
import java.util.Map;

/**
 * An error reported by the PingOne SDK: its code, its message and extra details in userInfo.
 */
public class PingOneSDKError {

    private final int code;
    private final String message;
    private final Map<String, Object> userInfo;

    public PingOneSDKError(int code, String message) {
        this(code, message, new HashMap<>());
    }

    public PingOneSDKError(int code, String message, Map<String, Object> userInfo) {
        this.code = code;
        this.message = message;
        // The map is stored by reference as passed, so later changes by the caller show through
        // getUserInfo.
        this.userInfo = userInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "PingOneSDKError{code=" + code + ", message=" + message + ", userInfo=" + userInfo + "}";
    }
}
