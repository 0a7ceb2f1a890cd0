/*
 * All prefixed logging goes through log, which concatenates prefix and message and routes the text
 * to the matching logcat call. The other entry points either fix the level or skip the prefix
 * entirely.
 */
package app.auth

import android.util.Log

/**
 * The app's logger: writes prefix + message to logcat at the chosen level under the given tag.
 */
object Logger2 {

    enum class Level { DEBUG, INFO, WARNING, ERROR }

    @JvmStatic
    @JvmOverloads
    fun log(prefix: String, message: String?, name: String = "message", tag: String? = null, level: Level = Level.WARNING) {
        // A null message is appended as the text "null", so prefix "Error: " gives "Error: null".
        val text = prefix + message
        when (level) {
            Level.DEBUG -> Log.d(tag, text)
            Level.INFO -> Log.i(tag, text)
            Level.WARNING -> Log.w(tag, text)
            Level.ERROR -> Log.e(tag, text)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun logError(prefix: String, message: String?, name: String = "message", tag: String? = null) =
        log(prefix, message, name, tag, Level.ERROR)

    @JvmStatic
    @JvmOverloads
    fun logWithPrefix(prefix: String, message: String?, name: String = "message", tag: String? = null) =
        log(prefix, message, name, tag, Level.WARNING)

    @JvmStatic
    fun error(prefix: String, message: String?, tag: String?) = log(prefix, message, "message", tag, Level.ERROR)

    /**
     * Writes straight to logcat at debug level, with no prefix.
     */
    @JvmStatic
    fun d(tag: String?, message: String) = Log.d(tag, message)
}
