/*
 * Keeps a fund's withdrawal amount in step with its text field. After each edit, it parses the
 * text into the fund, has the list view recompute its total, and then clears the field's error.
 */
package app.ui.views

import android.text.Editable
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.withdrawals.model.Fund
import com.ralrerix.myoldmutual.withdrawals.views.FundListView
import app.listeners.SimpleTextWatcher
import java.math.BigDecimal

internal class FundAmountWatcher(
    val fundListView: FundListView,
    val fund: Fund,
    val amountField: OMEditText
) : SimpleTextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Blank text, or text that isn't a valid decimal, counts as zero.
        fund.withdrawalAmount = amountField.let { if (it.text.isNullOrBlank()) BigDecimal.ZERO else (it.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO) }
        // The fund is updated first, so the recomputed total includes the new amount.
        fundListView.updateTotal()
        amountField.clearError()
    }
}
