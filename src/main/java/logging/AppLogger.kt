package logging

import android.util.Log

/**
 * The SDK-side logger (info/debug/warn/error with a message and optional throwable), written to
 * Android's log under the owning class's simple name.
 */
class AppLogger(private val tag: String) {
    fun debug(message: String?) { Log.d(tag, message.toString()) }
    fun info(message: String?) { Log.i(tag, message.toString()) }
    fun warn(message: String?) { Log.w(tag, message.toString()) }
    fun error(message: String?) { Log.e(tag, message.toString()) }
    fun error(message: String?, throwable: Throwable?) { Log.e(tag, message.toString(), throwable) }
}

/** Hands out one [AppLogger] per class. */
object AppLoggerFactory {
    @JvmStatic
    fun getLogger(owner: Class<*>): AppLogger = AppLogger(owner.simpleName)
}
