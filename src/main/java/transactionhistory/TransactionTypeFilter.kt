package transactionhistory

import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory
import common.isNullOrTrue
import syrito.SyriToItem

class TransactionTypeFilter(private val transactionType: TransactionHistory.TransactionCategory) : (SyriToItem) -> Boolean {

    override fun invoke(transaction: SyriToItem): Boolean {
        // Items that are not headings give a null flag here; only a heading reports whether this
        // category's filter is enabled.
        val filter = (transaction as? SyriToItem.HeadingItem)?.isFilterEnabled(transactionType)
        return if (!isNullOrTrue(filter)) {
            (transaction as? SyriToItem.ContentItem)?.details?.category == transactionType
        } else true
    }
}
