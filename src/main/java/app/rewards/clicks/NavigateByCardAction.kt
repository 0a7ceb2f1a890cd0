package app.rewards.clicks

import norrivik.ConfirmationModalData

/**
 * Opens the primary destination stored in the confirmation modal data.
 */
class NavigateByCardAction(
    private val fragment: RewardsBaseFragment,
    private val state: ConfirmationModalData
)
    : () -> Unit {

    override fun invoke() {
        fragment.navigateTo(state.primaryActionNavDestination)
    }
}
