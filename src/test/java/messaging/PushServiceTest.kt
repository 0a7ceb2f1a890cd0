/*
 * Starts the backend and a PushService under Robolectric, then hands the service a new token and a
 * remote message directly. The token test polls the push tokens recorded by the auth endpoints,
 * read under a lock on BackendServer.state. The message test delivers the same message twice under
 * the remote-config flag "useNewAuthVersion". With the flag false nothing is queued. With it true
 * the pushId reaches the notification queue, and either an ACTION_LOGIN_REQUEST local broadcast or
 * one system notification follows.
 */
package messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.AuthEndpoints
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.ralrerix.myoldmutual.MyRalreRixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's one push service while the engagement SDK is not started (its config can't be read):
 * tokens and sign-in approval messages still reach the device-pairing side; the SDK's refusal is only logged.
 */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private lateinit var service: PushService

    @Before
    fun start() {
        // The backend runs before the service is set up, so the token the service sends has an
        // endpoint to record it.
        BackendServer.start()
        service = Robolectric.setupService(PushService::class.java)
    }

    @Test
    fun aNewPushTokenIsRegisteredForSignInApprovals() {
        service.onNewToken("fcm-token-1")
        // The stand-in of the device-pairing service records the token it is sent.
        fun tokens() = synchronized(BackendServer.state) { AuthEndpoints.auth.pushTokens.values.toList() }
        var waited = 0
        // Registration does not finish on this thread, so this polls up to 100 times, 50 ms apart
        // (about 5 s), until a token appears.
        while (tokens().isEmpty() && waited++ < 100) Thread.sleep(50)
        assertEquals(listOf("fcm-token-1"), tokens())
    }

    @Test
    fun aSignInApprovalMessageIsQueuedAndAnnouncedOnlyWithTheNewAuthToggle() {
        val announced = mutableListOf<String>()
        LocalBroadcastManager.getInstance(service).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced += intent.action!! }
        }, IntentFilter("ACTION_LOGIN_REQUEST"))
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").addData("pushId", "PUSH-1").build()

        // With the flag false, delivering the message must leave the notification queue empty.
        MyRalreRixApplication.remoteConfig.setValueForTesting("useNewAuthVersion", "false")
        service.onMessageReceived(message)
        assertFalse(MyRalreRixApplication.notificationQueue.isNotEmpty())

        MyRalreRixApplication.remoteConfig.setValueForTesting("useNewAuthVersion", "true")
        service.onMessageReceived(message)
        // Idling the main looper runs work posted there, such as the local broadcast, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PUSH-1", MyRalreRixApplication.notificationQueue.currentNotification.pushId)
        // The test accepts either outcome: the receiver registered above saw exactly one
        // ACTION_LOGIN_REQUEST, or exactly one system notification was posted.
        assertTrue(announced == listOf("ACTION_LOGIN_REQUEST") || shadowOf(service.getSystemService(android.app.NotificationManager::class.java)).allNotifications.size == 1)
    }
}
