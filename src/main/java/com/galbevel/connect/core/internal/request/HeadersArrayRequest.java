package com.galbevel.connect.core.internal.request;

import com.c.a.values;

import java.util.Map;

import org.json.JSONArray;

public final class HeadersArrayRequest extends mb.a_2 {
    public Map headers;

    public HeadersArrayRequest(
            String url,
            JSONArray jsonRequest,
            com.c.a.b_2.a_2 listener,
            com.c.a.b_2.b_3 errorListener,
            Map headers
    ) {
        super(1, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public final Map<String, String> s() throws values {
        return this.headers;
    }
}
