/*
 * Checks a single-record response for a server-reported error and reports the outcome to a
 * ResultCallback2 through AsyncExecutor.deliverRecord. On success it delivers the EventRecord
 * given to the constructor, not one parsed from the response.
 */
package app.payload;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.request.AsyncExecutor;
import com.galbevel.connect.core.internal.request.RequestException;

import app.callback.ResultCallback2;
import app.image.EventRecord;

import org.json.JSONObject;

public final class SingleResponseHandler implements PayloadCallback {
    public ResultCallback2 callback;
    public EventRecord result;

    public SingleResponseHandler(ResultCallback2 callback, EventRecord result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onResult(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        if (AsyncExecutor.hasError(jsonObject)) {
            ICException error = AsyncExecutor.extractException(jsonObject);
            AsyncExecutor.deliverRecord(null, callback, error);
            return;
        }
        AsyncExecutor.deliverRecord(result, callback, null);
    }

    @Override
    public void onEvent(RequestException error) {
        // Transport failures deliver a new default-constructed EventRecord with the
        // ICRestException, while server-reported errors in onResult deliver null.
        AsyncExecutor.deliverRecord(new EventRecord(), callback, new ICRestException(error));
    }
}
