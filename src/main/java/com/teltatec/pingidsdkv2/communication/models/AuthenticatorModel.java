/*
 * Gson-deserialized authenticator entry with a type, a status and an optional error code and
 * message. The type and status getters replace a missing value with the enum's unknown constant.
 */
package com.teltatec.pingidsdkv2.communication.models;

import com.teltatec.pingidsdkv2.types.EnumAuthenticatorResponse;

import com.google.gson.annotations.SerializedName;

public class AuthenticatorModel {

    @SerializedName("type")
    private EnumAuthenticatorResponse.AuthenticatorType type;
    @SerializedName("status")
    private EnumAuthenticatorResponse.AuthenticatorStatus status;
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public EnumAuthenticatorResponse.AuthenticatorStatus getStatus() {
        // A null status, as when the JSON lacks the field, is replaced and stored, so later calls
        // return the same unknown constant.
        if (status == null) {
            status = EnumAuthenticatorResponse.AuthenticatorStatus.unknown;
        }
        return status;
    }

    public EnumAuthenticatorResponse.AuthenticatorType getType() {
        if (type == null) {
            type = EnumAuthenticatorResponse.AuthenticatorType.unknown;
        }
        return type;
    }

}
