package connect.callback;

import com.galbevel.connect.core.exception.ICException;

import org.json.JSONObject;

/**
 * The ResponseListener is used to receive a callback with the response of a call.
 */
public interface ResponseListener {
    /**
     * Receives the response object and the exception of a call.
     *
     * @param jsonObject
     *         JSONObject that stores the response
     * @param exception
     *         ICException describing the failure, if any
     */
    void onResponse(JSONObject jsonObject, ICException exception);
}
