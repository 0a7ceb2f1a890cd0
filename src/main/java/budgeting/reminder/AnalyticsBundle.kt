package budgeting.reminder

import android.os.Bundle

/**
 * Builds an analytics event bundle from the parameter list the event calls pass: for each
 * parameter six strings (key, "key", value, "value", key, value), of which the last two are put.
 */
object AnalyticsBundle {
    @JvmStatic
    fun of(vararg parts: String): Bundle = Bundle().apply {
        parts.toList().chunked(6).forEach { putString(it[4], it[5]) }
    }
}
