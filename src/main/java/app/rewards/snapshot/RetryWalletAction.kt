/*
 * Schedules GetWalletAction on the landing view model through fetchDelayed and adds one to
 * walletRetryCount.
 */
package app.rewards.snapshot

internal class RetryWalletAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val landingViewModel = viewModel.landingViewModel
        viewModel.fetchDelayed(
            viewModel,
            GetWalletAction(landingViewModel)
        )
        viewModel.walletRetryCount++
    }
}
