/*
 * Callback for confirming a promotion offer: it deactivates the fragment's swipe layout, then
 * navigates to the rewards destination.
 */
package app.rewards.listeners

import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsOfferConfirmationFragment

class ConfirmPromotionOfferAction(
    val offerFragment: PromotionsOfferConfirmationFragment
) : () -> Unit{
    override fun invoke() {
        offerFragment
            .getSwipeLayout()
            .deactivate()

        offerFragment
            .getNavController()
            .navigateToDestination(R.id.rewardsFragment)
    }
}
