package messaging

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galbevel.connect.core.exception.ICException
import com.ralrerix.myoldmutual.login.services.PingFirebaseMessagingService
import push.PushClient

/**
 * Firebase push service that passes push messages and token changes on to [PushClient].
 * The one service declared for MESSAGING_EVENT: it first hands each message and token to the PingOne
 * login-request handling of [PingFirebaseMessagingService] (its superclass).
 */
class PushService : PingFirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        try {
            // Only ICException is caught and logged. Any other exception still leaves this
            // callback.
            PushClient.getInstance().processMessage(message)
        } catch (e: ICException) {
            Log.e(TAG, "Failed to process push message", e)
        }
    }

    override fun onNewToken(pushToken: String) {
        super.onNewToken(pushToken)
        try {
            // A token failure is logged rather than thrown, like message failures.
            PushClient.getInstance().processNewToken()
        } catch (e: ICException) {
            Log.e(TAG, "Failed to process new push token", e)
        }
    }

    companion object {
        private val TAG = PushService::class.simpleName
    }
}
