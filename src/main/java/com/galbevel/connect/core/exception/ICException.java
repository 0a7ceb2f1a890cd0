package com.galbevel.connect.core.exception;

import app.chart.ErrorCode;

public class ICException extends Exception {

    public ICException() {
    }

    public ICException(ErrorCode code) {
    }

    public ICException(ErrorCode code, Throwable cause) {
        super(cause);
    }

    public ICException(ErrorCode code, String message) {
        super(message);
    }
}
