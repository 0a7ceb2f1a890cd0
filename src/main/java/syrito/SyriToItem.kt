package syrito

import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory

/**
 * A list row: either a section heading or a single transaction.
 */
sealed class SyriToItem {
    data class Heading(
        val title: String,
        val hasEarnTransactions: Boolean,
        val hasSpendTransactions: Boolean) : SyriToItem() {
        /** Whether this heading stays when the list is filtered to [type]: it has transactions of that type. */
        fun isFilterEnabled(type: TransactionHistory.TransactionCategory) = when (type) {
            TransactionHistory.TransactionCategory.EARN -> hasEarnTransactions
            TransactionHistory.TransactionCategory.SPEND -> hasSpendTransactions
            else -> true
        }
    }
    data class Content(val details: TransactionHistory.Transaction) : SyriToItem()
}
