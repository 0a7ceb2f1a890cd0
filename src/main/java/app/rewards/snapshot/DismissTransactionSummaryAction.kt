/*
 * Hides the transaction history summary view, which it holds directly rather than reaching through
 * the fragment's binding.
 */
package app.rewards.snapshot

import androidx.core.view.isVisible

import com.ralrerix.myoldmutual.rewards.views.TransactionHistorySummaryView

internal class DismissTransactionSummaryAction(
    private val summaryView: TransactionHistorySummaryView
) : Function0<Unit> {
    override fun invoke() {
        summaryView.isVisible = false
    }
}
