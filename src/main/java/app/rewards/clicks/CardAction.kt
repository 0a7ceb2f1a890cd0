/*
 * Handles a tap on a promotion card by storing the card as the selected promotion, logging a
 * select_content analytics event with its offer code and promotion type, and navigating to the
 * promotion detail screen with the card's opt-in flag as an argument.
 */
package app.rewards.clicks

import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.fragments.spend.SpendLandingFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard

class CardAction(private val receiver: Any?) : (PromotionCard) -> Unit {

    override fun invoke(promotion: PromotionCard) {
        (receiver as SpendLandingFragment).run {
            rewardsViewModel.selectedPromotion = promotion
            MyRalreRixApplication.analytics.logEvent("select_content") {
                param("content_type", "rewards_promotionDetail")
                param("item_id", promotion.offerCode)
                param("promotion_type", promotion.promotionType.name)
            }
            navigateWithDefaultOptions(
                getNavController(), R.id.rewardsPromotionDetailFragment,
                PromotionDetailFragment.createArguments(promotion.hasOptIn)
            )
        }
    }
}
