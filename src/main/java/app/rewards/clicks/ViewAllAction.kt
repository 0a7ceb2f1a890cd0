/*
 * Handles the view-all tap on the spend landing screen by selecting the SPEND promotion type,
 * logging a select_content event for the promotions list and navigating to the promotions screen.
 */
package app.rewards.clicks

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.SpendLandingFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType

class ViewAllAction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
       (receiver as SpendLandingFragment).run {
            rewardsViewModel.selectPromotionType(PromotionType.SPEND)
            MyRalreRixApplication.analytics.logEvent("select_content") {
                param("content_type", "rewards_promotions")
                param("item_id", "spend")
            }
            navigateToDestination(getNavController(), R.id.rewardsPromotionsFragment)
        }
    }
}
