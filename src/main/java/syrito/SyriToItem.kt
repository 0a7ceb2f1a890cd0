package syrito

import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory

/**
 * A list row: either a section heading or a single transaction.
 */
sealed class SyriToItem {
    data class Heading(
        val title: String,
        val hasEarnTransactions: Boolean,
        val hasSpendTransactions: Boolean) : SyriToItem()
    data class Content(val details: TransactionHistory.Transaction) : SyriToItem()
}
