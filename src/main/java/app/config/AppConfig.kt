package app.config

import android.os.Handler
import android.os.Looper

/**
 * The signed-in customer's session: the current [AppConfigSource] (null while signed out), its
 * tokens, the inactivity timeout and the listeners told when a session starts or ends.
 */
class AppConfig private constructor(
    private val sourceFactory: (String, String) -> AppConfigSource,
    private val sessionTimeoutMillis: Long
) {
    /** Null while no one is signed in. */
    @JvmField
    @Volatile
    var source: AppConfigSource? = null

    var idToken: String? = null
        private set

    /** Refreshes the access token synchronously (the HTTP client calls it on a 401). */
    lateinit var refreshListener: RefreshListener

    var uiListener: UiUpdateListener? = null

    private val listeners = mutableListOf<AppConfigListener>()
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { endSession(timedOut = true, notify = true) }

    fun addListener(listener: AppConfigListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: AppConfigListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun listenersSnapshot() = synchronized(listeners) { listeners.toList() }

    /**
     * Starts a session for the digital ID, or, when one is running, only takes the new access
     * token. The inactivity timer starts again either way.
     */
    fun updateSession(digitalId: String, accessToken: String, notify: Boolean) {
        val current = source
        if (current != null) {
            current.accessToken = accessToken
        } else {
            val session = sourceFactory(accessToken, digitalId)
            source = session
            listenersSnapshot().forEach { it.onSessionStarted(session) }
        }
        if (notify) uiListener?.onSessionUiUpdate()
        extendSession()
    }

    /** Stores the refreshed tokens of the running session. */
    fun saveTokens(accessToken: String, idToken: String?, notify: Boolean) {
        source?.accessToken = accessToken
        this.idToken = idToken
        if (notify) uiListener?.onSessionUiUpdate()
    }

    /** Restarts the inactivity timer of the running session. */
    fun extendSession() {
        handler.removeCallbacks(timeout)
        if (source != null && sessionTimeoutMillis > 0) {
            handler.postDelayed(timeout, sessionTimeoutMillis)
        }
    }

    /**
     * Ends the running session, if any. Listeners are told only when [notify] is set; [timedOut]
     * says whether the inactivity timer ended it.
     */
    fun endSession(timedOut: Boolean, notify: Boolean) {
        handler.removeCallbacks(timeout)
        val ended = source ?: return
        source = null
        idToken = null
        if (notify) listenersSnapshot().forEach { it.onSessionEnded(ended, timedOut) }
        uiListener?.onSessionUiUpdate()
    }

    /**
     * One signed-in session: the access token and the customer's digital ID.
     */
    open class AppConfigSource(accessToken: String, val digitalId: String) {
        @Volatile
        var accessToken: String = accessToken

        /** The customer's GCS id (sent as X-Gcs-Id), once the customer is known. */
        open val gcsId: String?
            get() = null

        open val title: String?
            get() = null
    }

    interface AppConfigListener {
        fun onSessionStarted(session: AppConfigSource)

        fun onSessionEnded(session: AppConfigSource, expired: Boolean)
    }

    fun interface RefreshListener {
        fun refresh()
    }

    fun interface UiUpdateListener {
        fun onSessionUiUpdate()
    }

    companion object {
        @JvmField
        var platform: String? = null

        @JvmField
        var platformVersion: String? = null

        lateinit var instance: AppConfig

        @JvmStatic
        fun init(
            sourceFactory: (String, String) -> AppConfigSource,
            sessionTimeoutMillis: Long,
            platform: String,
            platformVersion: String
        ) {
            this.platform = platform
            this.platformVersion = platformVersion
            instance = AppConfig(sourceFactory, sessionTimeoutMillis)
        }
    }
}
