// Stand-in for the engagement (IMIconnect) SDK's two-way messaging client, missing from the first
// commit. A request or response from a notification action is sent to the engagement server as an
// event; a failure is handed to the caller's callback. Only the members the SDK copy calls.
package app.image;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.RequestCallback;
import app.connect.ConnectHelper;

public final class MessagingClient {
    private static final MessagingClient INSTANCE = new MessagingClient();

    /** The client, or null while the SDK is not started. */
    public static MessagingClient getInstance() {
        return ConnectHelper.isEnabled() ? INSTANCE : null;
    }

    public void request(String id, RequestCallback callback) {
        send("request", id, callback);
    }

    public void respond(String id, RequestCallback callback) {
        send("response", id, callback);
    }

    private void send(String type, String id, RequestCallback callback) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("id", id);
        } catch (JSONException e) {
            return;
        }
        AsyncExecutor.execute(event, (bundle, exception) -> callback.onError(event.toString(), exception));
    }
}
