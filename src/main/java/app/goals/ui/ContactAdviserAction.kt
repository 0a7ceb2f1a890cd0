/*
 * Logs a select-content analytics event for the adviser link on the linked products screen, then
 * navigates to the adviser details destination. It runs as a no-argument callback bound to one
 * LinkedProductsFragment, whose properties are read inside the with block.
 */
package app.goals.ui

import analytics.booleanParam
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import analytics.analyticsParams

internal class ContactAdviserAction(private val fragment: LinkedProductsFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val analytics = MyRalreRixApplication.analytics
            val params = analyticsParams("content_type", "goals_adviser_details", "item_id", "linkedProducts")
            params.param("component", "rewardsNudge")
            // The benchmarked flag comes from the fragment, and the event is logged before
            // navigation starts.
            params.booleanParam("is_benchmarked", isBenchmarked)
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params.bundle)
            navController.navigateToDestination(R.id.adviserDetailsFragment)
        }
    }
}
