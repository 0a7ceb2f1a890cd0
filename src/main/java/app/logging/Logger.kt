package app.logging

import android.util.Log

/**
 * The app's one logger (callers also import it as app.auth.Logger / Logger2 and logging.Logger).
 *
 * Most callers log a failure as a prefix plus the detail text, e.g. "Failed to parse error body: "
 * and the exception's message; [name] is the name of the detail in the caller ("message").
 */
object Logger {
    enum class Level { DEBUG, INFO, WARNING, ERROR }

    @JvmStatic
    @JvmOverloads
    fun log(prefix: String, detail: String?, name: String = "message", tag: String?, level: Level = Level.WARNING) {
        val text = prefix + (detail ?: "no $name")
        when (level) {
            Level.DEBUG -> Log.d(tag, text)
            Level.INFO -> Log.i(tag, text)
            Level.WARNING -> Log.w(tag, text)
            Level.ERROR -> Log.e(tag, text)
        }
    }

    @JvmStatic
    fun logWithPrefix(prefix: String, detail: String?, name: String, tag: String?) = log(prefix, detail, name, tag)

    @JvmStatic
    fun logError(prefix: String, detail: String?, name: String, tag: String?) = log(prefix, detail, name, tag, Level.ERROR)

    @JvmStatic
    fun logError(prefix: String, detail: String?, tag: String?) = log(prefix, detail, tag = tag, level = Level.ERROR)

    @JvmStatic
    fun logError(message: String, TAG: String?) = log(message, "", tag = TAG, level = Level.ERROR)

    @JvmStatic
    fun error(prefix: String, detail: String?, tag: String?) = logError(prefix, detail, tag)

    @JvmStatic
    fun d(prefix: String, detail: String?, name: String, tag: String?) = log(prefix, detail, name, tag, Level.DEBUG)

    @JvmStatic
    fun d(tag: String?, message: String) = log(message, "", tag = tag, level = Level.DEBUG)

    @JvmStatic
    fun e(tag: String?, message: String) = log(message, "", tag = tag, level = Level.ERROR)
}
