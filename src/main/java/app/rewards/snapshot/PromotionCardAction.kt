/*
 * Handles a tap on a promotion card. It stores the promotion as selectedPromotion on the shared
 * promotions view model, then logs a select_content event carrying the offer code and promotion
 * type. Finally it opens the promotion detail screen with arguments built from hasOptIn. The
 * selection is stored first, so it is already set when the detail screen opens, and the bundle
 * itself carries only the opt-in flag.
 */
package app.rewards.snapshot

import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard

import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import analytics.analyticsParams
import analytics.putEnumParam

internal class PromotionCardAction(
    private val fragment: RewardsSnapshotFragment
) : Function1<PromotionCard, Unit> {
    override fun invoke(promotion: PromotionCard) {
        val viewModel = fragment.promotionsViewModel
        viewModel.selectedPromotion = promotion

        val analytics = MyRalreRixApplication.firebaseAnalytics
        val params = analyticsParams("content_type", "rewards_promotionDetail")
        params.param("item_id", promotion.offerCode)
        params.putEnumParam("promotion_type", promotion.promotionType)
        analytics.logEvent("select_content", params.bundle)

        val destination = R.id.rewardsPromotionDetailFragment
        val args = PromotionDetailFragment.createArguments(promotion.hasOptIn)

        val navController = fragment.getNavController()
        navController.navigateWithDefaultOptions(
            destination,
            args
        )
    }
}
