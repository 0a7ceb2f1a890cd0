// Stand-in for the engagement (IMIconnect) SDK's push facade (also imported as image.PushRegistrar),
// missing from the first commit. Only the members the app's PushService and the SDK's
// ICFirebaseMessagingService call; messages reach the app's inbox through MessageClient, a new
// token is registered again through the SDK copy's app.push.PushRegistrar.
package push;

import com.galbevel.connect.core.exception.ICException;
import com.google.firebase.messaging.RemoteMessage;

import app.chart.ErrorCode;
import app.connect.ConnectHelper;
import app.image.MessageClient;
import app.push.PushRegistrar;

import java.util.Map;

public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public void processMessage(RemoteMessage message) throws ICException {
        handleMessage(message.getData());
    }

    public void handleMessage(Map<String, String> data) throws ICException {
        if (!ConnectHelper.isEnabled()) {
            throw new ICException(ErrorCode.NOT_STARTED);
        }
        MessageClient.getInstance().receive(data);
    }

    public void processNewToken() throws ICException {
        refreshToken();
    }

    public void refreshToken() throws ICException {
        if (!ConnectHelper.isEnabled()) {
            throw new ICException(ErrorCode.NOT_STARTED);
        }
        PushRegistrar.refreshRegistration();
    }
}
