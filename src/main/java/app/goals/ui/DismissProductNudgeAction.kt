/*
 * Dismisses the nudge card on the linked products screen. It logs a select-content event, fades
 * the card out over 500 ms with deceleration, and records the dismissal as a false preference.
 * NudgeCardHideListener sets the card to GONE when the fade ends, so the card keeps its layout
 * space while it fades.
 */
package app.goals.ui

import android.view.animation.DecelerateInterpolator
import app.goals.ui.fadeOut
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment
import app.goals.ui.UserPreferencesDefaults
import app.goals.ui.eventParams
import app.goals.ui.isValidKey

internal class DismissProductNudgeAction(private val fragment: LinkedProductsFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            MyRalreRixApplication.analytics.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                eventParams(
                    "content_type", "key", "goals_nudge_dismissed", "value", "content_type",
                    "goals_nudge_dismissed", "item_id", "key", "nudge_goal_products", "value", "item_id",
                    "nudge_goal_products"
                )
            )

            val animator = fadeOut(binding.nudgeCard, 500L, DecelerateInterpolator())
            animator.addListener(NudgeCardHideListener(this))
            animator.start()

            // The preference is written only when nudgeKey passes isValidKey. Otherwise the fade
            // still runs but the dismissal is not stored.
            if (nudgeKey.isValidKey())
                UserPreferencesDefaults.setPreference(this, this, nudgeKey, false)
        }
    }
}
