/*
 * Checks TransactionTypeFilter as a predicate over a mixed list of month headings and transaction
 * rows. Each heading carries one flag per type, and a heading is kept only where its flag for the
 * chosen type is true.
 */
package transactionhistory

import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory.Transaction
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory.TransactionCategory.EARN
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory.TransactionCategory.SPEND
import org.junit.Assert.assertEquals
import org.junit.Test
import syrito.SyriToItem

/** The transaction-history filter: a type keeps its own rows and the month headings that hold such rows. */
class TransactionTypeFilterTest {

    /**
     * November holds only an earn row, so a spend filter must drop this heading.
     */
    private val november = SyriToItem.Heading("2026-11", hasEarnTransactions = true, hasSpendTransactions = false)
    /**
     * December's flags are both true, so it survives either filter.
     */
    private val december = SyriToItem.Heading("2026-12", hasEarnTransactions = true, hasSpendTransactions = true)
    private val premium = SyriToItem.Content(Transaction("Monthly premium paid", "2026-11-25", EARN, 1000))
    private val voucher = SyriToItem.Content(Transaction("R100 book voucher", "2026-12-03", SPEND, 1000))
    /**
     * Headings precede their rows; filter keeps the survivors in this order.
     */
    private val rows = listOf(november, premium, december, voucher)

    @Test
    fun historyFilterHidesTheOtherTypesRowsAndEmptyHeadings() {
        // SPEND keeps december and voucher; EARN keeps november, premium and december, dropping
        // voucher.
        assertEquals(listOf(december, voucher), rows.filter(TransactionTypeFilter(SPEND)))
        assertEquals(listOf(november, premium, december), rows.filter(TransactionTypeFilter(EARN)))
    }
}
