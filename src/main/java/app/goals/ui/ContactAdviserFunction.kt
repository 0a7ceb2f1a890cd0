/*
 * On click, logs a select-content analytics event for the adviser entry on goal details and then
 * navigates the fragment to the adviser details destination, so the event is recorded before the
 * screen changes.
 */
package app.goals.ui

import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.fragments.GoalDetailsFragment
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import budgeting.reminder.ParamsBuilder

internal class ContactAdviserFunction(private val fragment: GoalDetailsFragment) : () -> Unit {

    override fun invoke() {
        val analytics = MyRalreRixApplication.analytics
        val params = ParamsBuilder.build(
            FirebaseAnalytics.Param.CONTENT_TYPE, "goals_adviser_details",
            FirebaseAnalytics.Param.ITEM_ID, "goalDetails"
        )
        params.put("component", "rewardsNudge")
        // The benchmark flag is read from the fragment's drilldown at click time, not when this
        // function was created, so it reflects whatever drilldown the fragment holds then.
        params.param("is_benchmarked", fragment.drilldown.isBenchmarked)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params.bundle)

        fragment.getNavController().navigateToDestination(R.id.adviserDetailsFragment)
    }
}
