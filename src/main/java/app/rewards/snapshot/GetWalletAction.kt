/*
 * Wraps getWallet as a no-argument function so it can be passed as a retry.
 */
package app.rewards.snapshot

import rewards.viewmodel.RewardsViewModel

internal class GetWalletAction(
    private val viewModel: RewardsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getWallet()
    }
}
