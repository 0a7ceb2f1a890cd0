package com.ralrerix.myoldmutual.login.services

import app.auth.PingDeviceTokens
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.teltatec.pingidsdkv2.PingOne

open class PingFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        @JvmField
        val TAG = PingFirebaseMessagingService::class.simpleName
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Push messages go to PingOne only while the "useNewAuthVersion" toggle is on; otherwise
        // they are dropped here.
        if (MyRalreRixApplication.remoteConfig.getBoolean("useNewAuthVersion")) {
            PingOne.processRemoteNotification(this, remoteMessage, PingNotificationHandler(this))
        }
    }

    /**
     * Saves the new device token.
     *
     * @param token New token
     */
    override fun onNewToken(token: String) {
        // The token is stored whatever the toggle state, so it is already saved if the toggle is
        // turned on later.
        PingDeviceTokens.DeviceTokenStore.saveDeviceToken(this, token)
    }
}
