package analytics

import android.app.Activity
import app.analytics.AnalyticsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import java.math.BigDecimal

/**
 * Firebase Analytics helpers. Java and Kotlin callers use them as `Analytics.putInt(params, …)`;
 * the extension forms below (`params.putInt(…)`, `analytics.trackEvent(…)`) are the same calls.
 */
object Analytics {
    /** The app's version as the force-update screen shows it. */
    @JvmStatic
    fun versionLabel() = "Version 2.27.36"

    /** Logs [name], with [itemId] as the item_id parameter when given. */
    @JvmStatic
    @JvmOverloads
    fun logEvent(analytics: FirebaseAnalytics, name: String, itemId: String? = null) {
        analytics.logEvent(name, itemId?.let { AnalyticsParams().param(FirebaseAnalytics.Param.ITEM_ID, it).bundle })
    }

    @JvmStatic
    fun trackEvent(analytics: FirebaseAnalytics, name: String) = logEvent(analytics, name)

    /** A nullable flag as a plain one: only true counts. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** Whether [activity] is still usable for showing UI: not finishing and not destroyed. */
    @JvmStatic
    fun isActive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun putInt(params: AnalyticsParams, key: String, value: Int) = params.param(key, value)

    @JvmStatic
    fun putBoolean(params: AnalyticsParams, key: String, value: Boolean) = params.param(key, value)

    @JvmStatic
    fun putParam(params: AnalyticsParams, key: String, value: Any?) = params.param(key, value?.toString())

    @JvmStatic
    fun addParam(params: AnalyticsParams, key: String, value: Any?) = putParam(params, key, value)

    @JvmStatic
    fun putEnum(params: AnalyticsParams, key: String, value: Enum<*>?) = params.param(key, value?.name)
}

fun AnalyticsParams.param(key: String, value: String?) = param(key, value)
fun AnalyticsParams.param(key: String, value: Int) = param(key, value)
fun AnalyticsParams.param(key: String, value: Boolean) = param(key, value)
fun AnalyticsParams.putInt(key: String, value: Int) = Analytics.putInt(this, key, value)
fun AnalyticsParams.putBoolean(key: String, value: Boolean) = Analytics.putBoolean(this, key, value)
fun AnalyticsParams.booleanParam(key: String, value: Boolean) = Analytics.putBoolean(this, key, value)
fun AnalyticsParams.addBoolean(key: String, value: Boolean) = Analytics.putBoolean(this, key, value)
fun AnalyticsParams.putParam(key: String, value: Any?) = Analytics.putParam(this, key, value)
fun AnalyticsParams.putEnumParam(key: String, value: Enum<*>?) = Analytics.putEnum(this, key, value)
fun AnalyticsParams.putValue(key: String, value: Any?) = Analytics.putParam(this, key, value)

// The same helpers inside a `logEvent(name) { … }` block (Firebase's ParametersBuilder), which takes
// text and numbers only: booleans and other values go in as text, Ints as Longs.
fun ParametersBuilder.param(key: String, value: Boolean) = param(key, value.toString())
fun ParametersBuilder.param(key: String, value: Int) = param(key, value.toLong())
fun ParametersBuilder.putBoolean(key: String, value: Boolean) = param(key, value.toString())
fun ParametersBuilder.putInt(key: String, value: Int) = param(key, value.toLong())
fun ParametersBuilder.putDecimal(key: String, value: BigDecimal) = param(key, value.toDouble())
fun ParametersBuilder.putParam(key: String, value: Any?) = param(key, value?.toString() ?: "")
fun ParametersBuilder.putValue(key: String, value: Any?) = putParam(key, value)

/** Parameters from alternating keys and values: analyticsParams("content_type", "x", "item_id", "y"). */
fun analyticsParams(vararg keysAndValues: String?): AnalyticsParams = AnalyticsParams().apply {
    for (i in 0 until keysAndValues.size - 1 step 2) param(requireNotNull(keysAndValues[i]), keysAndValues[i + 1])
}

fun FirebaseAnalytics.logEvent(name: String) = Analytics.logEvent(this, name)
fun FirebaseAnalytics.trackEvent(name: String) = Analytics.logEvent(this, name)
fun FirebaseAnalytics.logAnalyticsEvent(name: String) = Analytics.logEvent(this, name)
