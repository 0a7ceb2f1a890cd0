package com.galbevel.connect.core.internal.request;

import com.c.a.getCustomerId;

public class RequestException extends Exception {
    public RequestException(getCustomerId e) {
        super(e.getLocalizedMessage());
    }
}
