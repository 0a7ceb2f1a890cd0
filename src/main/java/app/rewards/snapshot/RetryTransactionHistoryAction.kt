/*
 * Schedules GetTransactionHistoryAction through fetchDelayed and adds one to
 * transactionHistoryRetryCount on every invocation.
 */
package app.rewards.snapshot

internal class RetryTransactionHistoryAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val transactionHistoryViewModel = viewModel.transactionHistoryViewModel
        val retry = GetTransactionHistoryAction(transactionHistoryViewModel)
        viewModel.fetchDelayed(viewModel, retry)
        viewModel.transactionHistoryRetryCount++
    }
}
