package login

import android.content.Context
import app.auth.DevicePairingCallback
import com.teltatec.pingidsdkv2.PingOne

/**
 * Pairs this device with the PingOne user the pairing key belongs to and reports, on the main
 * thread, whether pairing succeeded.
 */
object PingOnePairing {
    fun pair(context: Context, pairingKey: String, callback: (Boolean) -> Unit) {
        PingOne.pair(context, pairingKey, DevicePairingCallback(callback))
    }
}
