package com.galbevel.connect.core.exception;

import app.chart.ErrorCode;

public class ICRestException extends ICException {

    public ICRestException() {
        super(ErrorCode.REST_ERROR);
    }

    public ICRestException(Throwable e) {
        super(ErrorCode.REST_ERROR, e);
    }

    public ICRestException(int statusCode, String statusMessage) {
        super(ErrorCode.REST_ERROR, statusMessage);
    }
}
