package app.rewards.clicks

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
        fragment.navigateTo(card.primaryActionNavDestination)
    }
}
