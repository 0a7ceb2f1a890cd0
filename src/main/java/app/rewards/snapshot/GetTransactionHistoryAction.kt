package app.rewards.snapshot

import transactions.TransactionHistoryViewModel

/**
 * Adapts getTransactionHistory to a Function0.
 */
internal class GetTransactionHistoryAction(
    private val viewModel: TransactionHistoryViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getTransactionHistory()
    }
}
