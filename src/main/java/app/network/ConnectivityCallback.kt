/*
 * Passes system network events on to every listener of the given NetworkMonitor. Availability is
 * always announced, but a loss is announced only when the monitor sees no active connection.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log

class ConnectivityCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Log.i(LogTags.TAG, "Internet connection available")
        for (listener in monitor.listeners) {
            listener.onConnected()
        }
    }

    override fun onLost(network: Network) {
        // Another transport may still be up, so only report when nothing is connected.
        if (!monitor.isConnected) {
            Log.i(LogTags.TAG, "Internet connection lost")
            for (listener in monitor.listeners) {
                listener.onDisconnected()
            }
        }
    }
}
