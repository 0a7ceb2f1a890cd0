/*
 * Keeps one app-wide watcher of cellular and Wi-Fi connectivity, created by init and then read
 * through instance. Reading instance before init throws. Building the monitor registers a
 * ConnectivityCallback, which reads the public listener list and calls each listener on connect
 * and on loss. isConnected asks the system again on every read. Listeners added later hear only
 * events that come after they were added.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkRequest
import androidx.core.content.ContextCompat

class NetworkMonitor private constructor(context: Context) {

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice, and removeListener drops
     * only one copy.
     */
    val listeners = mutableListOf<NetworkListener>()

    /**
     * Throws at construction if the system returns no ConnectivityManager.
     */
    private val connectivityManager: ConnectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    /**
     * Declared after listeners and connectivityManager, so both already exist when init registers
     * the callback and events begin to arrive.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = ConnectivityCallback(this)

    init {
        // A request with both transports matches a network that has either one.
        val request = NetworkRequest.Builder()
            .addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    val isConnected: Boolean
        get() {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // False when there is no active network.
            return networkInfo?.isConnected ?: false
        }

    /**
     * Returns the monitor, so calls can be chained.
     */
    fun addListener(listener: NetworkListener) = apply { listeners.add(listener) }

    fun removeListener(listener: NetworkListener) = apply { listeners.remove(listener) }

    companion object {
        @JvmStatic
        lateinit var instance: NetworkMonitor

        /** Creates the one monitor on first call; later calls return it. */
        @JvmStatic
        fun init(context: Context): NetworkMonitor {
            // Keeps the application context rather than the caller's, so the single monitor does
            // not hold on to an activity.
            if (!::instance.isInitialized) instance = NetworkMonitor(context.applicationContext)
            return instance
        }
    }
}
