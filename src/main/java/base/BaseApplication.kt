package base

import android.app.Application
import app.auth.PingDeviceTokens
import com.ralrerix.myoldmutual.MyRalreRixApplication

/**
 * Base of the app's Application. A new FCM registration token is handed to the PingOne SDK, which
 * receives the login approval pushes; once handed over the token does not need fetching again, and
 * the SDK is ready for sign-in.
 */
abstract class BaseApplication : Application() {

    open fun onNewToken(token: String) {
        PingDeviceTokens.saveDeviceToken(this, token)
        MyRalreRixApplication.started = true
        MyRalreRixApplication.ready = true
    }
}
