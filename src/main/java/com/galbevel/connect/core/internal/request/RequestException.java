/*
 * Wraps a Volley failure as a checked exception, keeping only its localized message.
 */
package com.galbevel.connect.core.internal.request;

import com.android.volley.VolleyError;

public class RequestException extends Exception {
    public RequestException(VolleyError e) {
        super(e.getLocalizedMessage());
    }
}
