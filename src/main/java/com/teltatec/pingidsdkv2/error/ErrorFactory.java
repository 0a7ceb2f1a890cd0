/*
 * Builds PingOneSDKError values from an error type, a server error response or a thrown exception,
 * and attaches diagnostic entries to each error's user-info map. fromServerResponse and
 * withStackTrace start from the type's code and message and then write the keys "type",
 * "InternalErrorCode" and "InternalError". fromException routes every Throwable through
 * withStackTrace, which turns the exception's printed stack trace into text. Callers can read
 * these map entries for the detail behind the public code and message.
 */
package com.teltatec.pingidsdkv2.error;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teltatec.pingidsdkv2.PingOneSDKError;
import com.teltatec.pingidsdkv2.communication.beans.ServerErrorResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;

import org.jose4j.lang.JoseException;

public class ErrorFactory {
    public static PingOneSDKError fromType(PingOneSDKErrorType errorType) {
        return new PingOneSDKError(errorType.getErrorCode(), errorType.getErrorMessage());
    }

    /**
     * Same code and message as fromType, plus the given internal code stored under
     * "InternalErrorCode".
     */
    public static PingOneSDKError withInternalCode(PingOneSDKErrorType errorType, String internalErrorCode) {
        PingOneSDKError sdkError = new PingOneSDKError(errorType.getErrorCode(), errorType.getErrorMessage());
        sdkError.getUserInfo().put("InternalErrorCode", internalErrorCode);
        return sdkError;
    }

    /**
     * Stores "type" as an empty string and puts the type argument, not errorType, under
     * "InternalErrorCode". The printed trace of e, including its causes, becomes "InternalError".
     */
    public static PingOneSDKError withStackTrace(PingOneSDKErrorType errorType, String type, Throwable e) {
        PingOneSDKError sdkError = new PingOneSDKError(errorType.getErrorCode(), errorType.getErrorMessage());
        sdkError.getUserInfo().put("type", "");
        sdkError.getUserInfo().put("InternalErrorCode", type);
        StringWriter errors = new StringWriter();
        // A PrintWriter over a StringWriter turns the trace into a String; autoflush is set so the
        // text reaches the buffer before it is read.
        PrintWriter pw = new PrintWriter(errors, true);
        e.printStackTrace(pw);
        sdkError.getUserInfo().put("InternalError", errors.getBuffer().toString());
        return sdkError;
    }

    /**
     * Starts as SERVER_ERROR, and only the first element of the parsed details array can narrow
     * it. The three checks run in order and each overwrites the previous result, so an inner error
     * of push_confirmation_timed_out wins over a matching target. Example: details[0].target
     * "PairingKey" with no inner error gives PAIRING_KEY, because targets are compared ignoring
     * case.
     */
    public static PingOneSDKError fromServerResponse(String errorCode, String responseErrorInfo) {
        PingOneSDKError sdkError = ErrorFactory.fromType(PingOneSDKErrorType.SERVER_ERROR);

        ServerErrorResponse pingOneSDKError;
        try {
            // Gson yields null for an empty body, which then fails every check below and stays a
            // plain server error.
            pingOneSDKError = new Gson().fromJson(responseErrorInfo, ServerErrorResponse.class);
        } catch (JsonSyntaxException e) {
            // A body that is not JSON (a gateway's HTML page, say) has no details: a plain server error.
            pingOneSDKError = null;
        }

        if (pingOneSDKError != null && pingOneSDKError.getServerErrorDetails() != null && pingOneSDKError.getServerErrorDetails().length > 0 && pingOneSDKError.getServerErrorDetails()[0].getTarget() != null  &&
                pingOneSDKError.getServerErrorDetails()[0].getTarget().equalsIgnoreCase("pairingKey")){
            sdkError = ErrorFactory.fromType(PingOneSDKErrorType.PAIRING_KEY);
        }

        if (pingOneSDKError != null && pingOneSDKError.getServerErrorDetails() != null && pingOneSDKError.getServerErrorDetails().length > 0 && pingOneSDKError.getServerErrorDetails()[0].getTarget() != null  &&
                pingOneSDKError.getServerErrorDetails()[0].getTarget().equalsIgnoreCase("bundleId")){
            sdkError = ErrorFactory.fromType(PingOneSDKErrorType.BUNDLE_ID);
        }

        if (pingOneSDKError != null && pingOneSDKError.getServerErrorDetails() != null && pingOneSDKError.getServerErrorDetails().length > 0 && pingOneSDKError.getServerErrorDetails()[0].getServerInnerError() != null  &&
                "push_confirmation_timed_out".equalsIgnoreCase(pingOneSDKError.getServerErrorDetails()[0].getServerInnerError().getActual())) {
            sdkError = ErrorFactory.fromType(PingOneSDKErrorType.PUSH_CONFIRMATION_TIMEOUT);
        }


        // These entries are written after the type is chosen, so every server error carries the
        // caller's errorCode and the raw body, whichever type was picked.
        sdkError.getUserInfo().put("type", "SERVER");
        sdkError.getUserInfo().put("InternalErrorCode", errorCode);
        sdkError.getUserInfo().put("InternalError", responseErrorInfo);
        return sdkError;
    }

    /**
     * Only UnknownHostException maps to NO_CONNECTIVITY; any other Throwable, listed here or not,
     * ends as INTERNAL_ERROR with its stack trace.
     */
    public static PingOneSDKError fromException(Throwable e) {
        // Must stay ahead of the IOException check: UnknownHostException is an IOException
        // subclass and would otherwise become INTERNAL_ERROR.
        if(e instanceof UnknownHostException)
            return withStackTrace(PingOneSDKErrorType.NO_CONNECTIVITY, "", e);
        if(e instanceof ParseException)
            return withStackTrace(PingOneSDKErrorType.INTERNAL_ERROR, "", e);
        if(e instanceof InvalidKeySpecException)
            return withStackTrace(PingOneSDKErrorType.INTERNAL_ERROR, "", e);
        if(e instanceof NoSuchAlgorithmException)
            return withStackTrace(PingOneSDKErrorType.INTERNAL_ERROR, "", e);
        if(e instanceof IOException)
            return withStackTrace(PingOneSDKErrorType.INTERNAL_ERROR, "", e);
        if(e instanceof JoseException)
            return withStackTrace(PingOneSDKErrorType.INTERNAL_ERROR, "", e);


        return withStackTrace(PingOneSDKErrorType.INTERNAL_ERROR, "", e);
    }
}
