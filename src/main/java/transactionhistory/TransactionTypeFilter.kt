/*
 * Predicate for filtering transaction list items by category.
 */
package transactionhistory

import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory
import syrito.SyriToItem

class TransactionTypeFilter(private val transactionType: TransactionHistory.TransactionCategory) : (SyriToItem) -> Boolean {

    override fun invoke(transaction: SyriToItem): Boolean {
        // A heading decides through isFilterEnabled; otherwise content matches only on an equal
        // category, and other items or missing details give false.
        val filter = (transaction as? SyriToItem.Heading)?.isFilterEnabled(transactionType)
        return if (filter == null) {
            (transaction as? SyriToItem.Content)?.details?.category == transactionType
        } else filter
    }
}
