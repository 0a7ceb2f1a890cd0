/*
 * Exposes the log tag used by the pairing callback and saves a device token through the SDK,
 * always with DeviceState.DEFAULT.
 */
package app.auth

import android.content.Context
import app.device.DeviceState
import com.teltatec.pingidsdkv2.PingOne

class PingDeviceTokens {
    companion object DeviceTokenStore {
        val logTag = PingDeviceTokens::class.simpleName

        fun saveDeviceToken(
            context: Context,
            value: String
        ) {
            PingOne.setDeviceToken(context, value, DeviceState.DEFAULT)
        }
    }
}
