/*
 * Wraps getTransactionHistory as a no-argument function so it can be passed as a retry.
 */
package app.rewards.snapshot

import history.TransactionHistoryViewModel

internal class GetTransactionHistoryAction(
    private val viewModel: TransactionHistoryViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getTransactionHistory()
    }
}
