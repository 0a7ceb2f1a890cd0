package app.analytics

import android.os.Bundle

/**
 * The parameters of one Firebase Analytics event, collected into [bundle] (logged with
 * `FirebaseAnalytics.logEvent(name, params.bundle)`). Firebase takes text and numbers only, so
 * booleans and enums go in as text.
 */
class AnalyticsParams {
    val bundle = Bundle()

    fun param(key: String, value: String?) = apply { bundle.putString(key, value) }
    fun param(key: String, value: Int) = apply { bundle.putLong(key, value.toLong()) }
    fun param(key: String, value: Long) = apply { bundle.putLong(key, value) }
    fun param(key: String, value: Double) = apply { bundle.putDouble(key, value) }
    fun param(key: String, value: Boolean) = apply { bundle.putString(key, value.toString()) }

    fun put(key: String, value: String?) = param(key, value)
}
