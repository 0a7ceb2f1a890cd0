/*
 * Callback from the offer confirmation screen that only navigates to the rewards destination, with
 * no refresh and no swipe-layout change.
 */
package app.rewards.listeners

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsOfferConfirmationFragment

class OpenRewardsAfterOfferAction(
    val offerFragment: PromotionsOfferConfirmationFragment
) : () -> Unit{
    override fun invoke() {
        offerFragment
            .getNavController()
            .navigateToDestination(R.id.rewardsFragment)
    }
}
