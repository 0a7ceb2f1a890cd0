/*
 * Retry callback that raises the fragment's retryCount before calling confirmOffer, so that call
 * sees the new count.
 */
package app.rewards.listeners

import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsOfferConfirmationFragment

class IncrementOfferCountAction(
    val offerFragment: PromotionsOfferConfirmationFragment
) : () -> Unit{
    override fun invoke() {
        offerFragment.retryCount += 1
        offerFragment.confirmOffer()
    }
}
