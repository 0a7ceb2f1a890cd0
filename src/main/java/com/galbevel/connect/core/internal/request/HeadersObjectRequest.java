package com.galbevel.connect.core.internal.request;

import c5.f_2;

import com.c.a.values;

import java.util.Map;

import org.json.JSONObject;

public final class HeadersObjectRequest extends f_2 {
    public Map headers;

    public HeadersObjectRequest(
            int method,
            String url,
            JSONObject jsonRequest,
            com.c.a.b_2.a_2 listener,
            com.c.a.b_2.b_3 errorListener,
            Map headers
    ) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public final Map<String, String> s() throws values {
        return this.headers;
    }
}
