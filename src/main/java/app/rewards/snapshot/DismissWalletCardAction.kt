/*
 * When invoked, hides the wallet card and its background pattern together on the snapshot
 * fragment's binding.
 */
package app.rewards.snapshot

import androidx.core.view.isVisible

internal class DismissWalletCardAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        viewModel.binding.run {
            walletCard.isVisible = false
            walletPattern.isVisible = false
        }
    }
}
