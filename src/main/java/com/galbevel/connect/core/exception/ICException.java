package com.galbevel.connect.core.exception;

import app.chart.ErrorCode;

public class ICException extends Exception {

    private ErrorCode errorCode;

    public ICException() {
    }

    public ICException(ErrorCode code) {
        this.errorCode = code;
    }

    public ICException(ErrorCode code, Throwable cause) {
        super(cause);
        this.errorCode = code;
    }

    public ICException(ErrorCode code, String message) {
        super(message);
        this.errorCode = code;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
