package com.ralrerix.myoldmutual

/**
 * Names of the local broadcast that answers a PingOne login request: MainActivity sends it when the
 * customer approves or declines, with the approval payload as its extra (null when declined).
 * FCM messages themselves are received by messaging.PushService (which hands them to PingFirebaseMessagingService).
 */
class MyRalreRixMessagingService {
    companion object {
        const val ACTION_LOGIN_RESPONSE = "ACTION_LOGIN_RESPONSE"
        const val EXTRA_LOGIN_REQUEST_PAYLOAD = "EXTRA_LOGIN_REQUEST_PAYLOAD"
    }
}
