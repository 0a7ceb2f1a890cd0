/*
 * Dismisses the nudge card on the goal details screen in three steps. It logs a select-content
 * event, stores a false preference for the current goal, then moves the motion layout to the end
 * of its start-to-end transition. A NudgeCardTransitionListener bound to the same fragment is
 * attached last.
 */
package app.goals.ui

import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.fragments.GoalDetailsFragment
import app.goals.ui.UserPreferencesDefaults
import app.goals.ui.eventParams

internal class DismissNudgeCardAction(private val fragment: GoalDetailsFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            MyRalreRixApplication.analytics.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                eventParams(
                    "content_type", "key", "goals_nudge_dismissed", "value", "content_type",
                    "goals_nudge_dismissed", "item_id", "key", "nudge_goal_details", "value", "item_id",
                    "nudge_goal_details"
                )
            )

            // The key is "goal_" plus the hash code of the drilldown name, so each name gets its
            // own flag, and names with equal hash codes share one.
            UserPreferencesDefaults.setPreference(
                this,
                this,
                "goal_${drilldown.name.hashCode()}",
                false
            )

            binding.motionLayout.run {
                setTransition(R.id.transition_start_end)
                progress = 1f
                // The listener is attached after the progress is set.
                setTransitionListener(NudgeCardTransitionListener(this@with))
            }
        }
    }
}
