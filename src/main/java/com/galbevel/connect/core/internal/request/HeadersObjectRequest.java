/*
 * Sends a JSON object request with whatever HTTP method the caller picks, and answers Volley's
 * header lookup with a map the caller supplies.
 */
package com.galbevel.connect.core.internal.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public final class HeadersObjectRequest extends JsonObjectRequest {
    public Map headers;

    public HeadersObjectRequest(
            int method,
            String url,
            JSONObject jsonRequest,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,
            Map headers
    ) {
        // The method code goes straight to Volley, so NetworkManager passes 0 for GET and
        // Request.Method.POST for POST.
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers;
    }
}
