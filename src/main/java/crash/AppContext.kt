package crash

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash reporter: errors go to the log and to Firebase Crashlytics. Crashlytics is null
 * where its Firebase component is not registered (the JVM host, whose class path has no
 * Crashlytics registrar); reports then go to the log only.
 */
class AppContext private constructor(private val crashlytics: FirebaseCrashlytics?) {

    fun setUserId(id: String) {
        crashlytics?.setUserId(id)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
        crashlytics?.recordException(throwable)
    }

    fun logError(tag: String?, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
        crashlytics?.log("$tag: $message")
        throwable?.let { crashlytics?.recordException(it) }
    }

    companion object {
        private const val TAG = "AppContext"

        @JvmStatic
        fun getInstance(): AppContext = AppContext(FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java))
    }
}
