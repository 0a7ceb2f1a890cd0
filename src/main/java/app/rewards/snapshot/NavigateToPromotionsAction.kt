/*
 * Opens the promotions screen from the snapshot. It first sets the shared promotions view model to
 * the EARN type. It then logs a select_content analytics event with content type
 * rewards_promotions and item landing, and finally navigates. Because the type is set before
 * navigating, it is already in place when the destination opens.
 */
package app.rewards.snapshot

import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import analytics.analyticsParams

internal class NavigateToPromotionsAction(
    private val fragment: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val promotionsViewModel = fragment.promotionsViewModel
        promotionsViewModel.setPromotionType(PromotionType.EARN)

        val analytics = MyRalreRixApplication.firebaseAnalytics
        val params = analyticsParams("content_type", "rewards_promotions")
        params.param("item_id", "landing")
        analytics.logEvent("select_content", params.bundle)

        val destination = R.id.rewardsPromotionsFragment
        val navController = fragment.getNavController()
        navController.navigateToDestination(destination)
    }
}
