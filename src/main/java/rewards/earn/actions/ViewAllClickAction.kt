/*
 * Handles the earn section's view-all tap. It switches the promotions view model to the EARN type,
 * logs a select-content event with the fixed item id "earn", and opens the promotions list
 * destination.
 */
package rewards.earn.actions

import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.earn.EarnLandingFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType

class ViewAllClickAction(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        // The cast throws unless the receiver is an EarnLandingFragment.
        val fragment = receiver as EarnLandingFragment
        fragment.promotionsViewModel.selectPromotionType(PromotionType.EARN)

        MyRalreRixApplication.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "rewards_promotions")
            param(FirebaseAnalytics.Param.ITEM_ID, "earn")
        }

        fragment.navController.navigateToDestination(R.id.rewardsPromotionsFragment)
    }
}
