/*
 * Adapts the SDK pairing callbacks to one Boolean callback, posted on the main thread in every
 * case: true when pairing reports no error, false after logging otherwise.
 */
package app.auth

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.teltatec.pingidsdkv2.PingOne
import com.teltatec.pingidsdkv2.PingOneSDKError
import com.teltatec.pingidsdkv2.types.PairingInfo

class DevicePairingCallback(
    private val callback: (success: Boolean) -> Unit
) : PingOne.PingOneSDKPairingCallback {
    override fun onComplete(err: PingOneSDKError?) {
        Log.e(PingDeviceTokens.logTag, "An error occurred while trying to pair this device (error=${err?.message}")
        Handler(Looper.getMainLooper()).post { callback(false) }
    }

    override fun onComplete(pairingInfo: PairingInfo?, err: PingOneSDKError?) {
        // Errors go through the single-argument overload, so logging and the false result stay in
        // one place; pairingInfo is never read.
        err?.also(::onComplete) ?: Handler(Looper.getMainLooper()).post { callback(true) }
    }
}
