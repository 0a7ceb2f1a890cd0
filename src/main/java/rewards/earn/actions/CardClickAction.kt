/*
 * Handles a tap on a promotion card on the earn landing screen. It stores the card as the selected
 * promotion on the fragment's view model, logs a select-content analytics event with the card's
 * offer code and promotion type, and then navigates to the promotion detail destination.
 */
package rewards.earn.actions

import app.fragment.ext.navController
import app.fragment.ext.navigateWithDefaultOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.earn.EarnLandingFragment
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard

class CardClickAction(private val receiver: Any?) : (PromotionCard) -> Unit {
    override fun invoke(card: PromotionCard) {
        // The receiver must be an EarnLandingFragment; any other value, including null, makes this
        // cast throw.
        val fragment = receiver as EarnLandingFragment
        fragment.promotionsViewModel.selectedPromotion = card

        MyRalreRixApplication.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "rewards_promotionDetail")
            param(FirebaseAnalytics.Param.ITEM_ID, card.offerCode)
            param("promotion_type", card.promotionType.name)
        }

        // Only the card's opt-in flag is passed as a navigation argument.
        fragment.navController.navigateWithDefaultOptions(
            R.id.rewardsPromotionDetailFragment,
            PromotionDetailFragment.createArguments(card.hasOptIn)
        )
    }
}
