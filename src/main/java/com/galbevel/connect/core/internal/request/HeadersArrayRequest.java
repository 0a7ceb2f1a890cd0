/*
 * Sends a POST with a JSON array body and expects a JSON array reply, using request headers
 * supplied by the caller instead of Volley's defaults.
 */
package com.galbevel.connect.core.internal.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.Map;

import org.json.JSONArray;

public final class HeadersArrayRequest extends JsonArrayRequest {
    /**
     * Whatever map the constructor received is handed to Volley unchanged as the request headers.
     */
    public Map headers;

    public HeadersArrayRequest(
            String url,
            JSONArray jsonRequest,
            Response.Listener<JSONArray> listener,
            Response.ErrorListener errorListener,
            Map headers
    ) {
        // Method 1 is Volley's POST, fixed for every instance.
        super(1, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers;
    }
}
