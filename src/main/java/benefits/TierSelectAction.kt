/*
 * A callback for choosing a tier on the benefits screen. It logs a select_content analytics event,
 * stores the tier number in the fragment's view model, then navigates to the tier information
 * screen. These steps run in this order on each call.
 */
package benefits

import analytics.putParam
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.listeners.ParamsFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.benefits.BenefitsFragment
import com.ralrerix.myoldmutual.rewards.model.landing.TierInfo

class TierSelectAction(private val fragment: BenefitsFragment, private val tier: TierInfo) : () -> Unit {
    override fun invoke() {
        with(MyRalreRixApplication.analytics) {
            logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                ParamsFactory.createParams(FirebaseAnalytics.Param.CONTENT_TYPE, "selected_tier").apply {
                    putParam(FirebaseAnalytics.Param.ITEM_ID, tier.tierNumber)
                    // user_tier carries the fragment's snapshotCount, not the chosen tier number.
                    putParam("user_tier", fragment.snapshotCount)
                }.bundle
            )
        }
        // Stored before navigating, so the choice is already set when the next destination opens.
        fragment.benefitsViewModel.selectedTier = tier.tierNumber
        fragment.navController.navigateToDestination(R.id.rewardsTierInformationFragment)
    }
}
