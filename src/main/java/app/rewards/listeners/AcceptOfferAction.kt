/*
 * Callback for accepting an offer on the confirmation screen: it deactivates the fragment's swipe
 * layout and then navigates to the rewards destination.
 */
package app.rewards.listeners

import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsOfferConfirmationFragment
import rewards.ui.ModalQrFragment

class AcceptOfferAction(
    val offerFragment: PromotionsOfferConfirmationFragment,
    val offerItem: ModalQrFragment.ModalQrConfig
) : () -> Unit{
    override fun invoke() {
        // The swipe layout is switched off first, while this fragment is still the current
        // destination.
        offerFragment
            .getSwipeLayout()
            .deactivate()

        offerFragment
            .getNavController()
            .navigateToDestination(R.id.rewardsFragment)
    }
}
