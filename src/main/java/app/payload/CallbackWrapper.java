/*
 * Adapts Volley's success and error listeners onto one PayloadCallback. Responses go to onResult
 * unchanged, and each VolleyError is wrapped in a RequestException for onEvent.
 */
package app.payload;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galbevel.connect.core.internal.request.RequestException;

public final class CallbackWrapper<T> implements Response.Listener<T>, Response.ErrorListener {
    public PayloadCallback<T> handler;

    public CallbackWrapper(PayloadCallback<T> handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(T response) {
        handler.onResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.onEvent(new RequestException(error));
    }
}
