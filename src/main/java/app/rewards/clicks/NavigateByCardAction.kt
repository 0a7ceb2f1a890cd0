package app.rewards.clicks

import app.fragment.ext.getSwipeLayout
import norrivik.ConfirmationModalData

/**
 * Opens the primary destination stored in the confirmation modal data.
 */
class NavigateByCardAction(
    private val fragment: RewardsBaseFragment,
    private val card: ConfirmationModalData
)
    : () -> Unit {

    override fun invoke() {
        // The success modal took Back (disabled) when shown; leaving it gives Back back to the screens.
        fragment.getSwipeLayout().deactivate()
        fragment.navigateTo(card.primaryActionNavDestination)
    }
}
