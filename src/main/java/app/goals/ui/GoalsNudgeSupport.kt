package app.goals.ui

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import androidx.fragment.app.Fragment
import app.feedback.UserPreferences
import budgeting.reminder.AnalyticsBundle

/** The select_content parameters of the nudge dismissals, in the (key, "key", value, "value", key, value) form. */
internal fun eventParams(vararg parts: String) = AnalyticsBundle.of(*parts)

/** Stores a boolean user preference for [fragment] through its [UserPreferences] host. */
internal object UserPreferencesDefaults {
    fun setPreference(host: UserPreferences, fragment: Fragment, key: String, value: Boolean) =
        with(host) { fragment.setBooleanPreference(key, value) }
}

/** Fades [view] from its current alpha to transparent. */
internal fun fadeOut(view: View, duration: Long, interpolator: TimeInterpolator): ObjectAnimator =
    ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).apply {
        this.duration = duration
        this.interpolator = interpolator
    }

/** A nudge key names one goal's nudge; a blank key (no goal) is not one. */
internal fun String.isValidKey() = isNotBlank()
