/*
 * Reacts to each edit of a split-percentage field. Blank text and splits that
 * fragment.validateSplit rejects are ignored. Otherwise the row's percentage is stored for the
 * beneficiary, and then the totals and the even-split checkbox are refreshed.
 */
package beneficiaries

import android.text.Editable
import app.beneficiaries.ui.BeneficiarySplitItemView
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import app.listeners.SimpleTextWatcher

class SplitPercentageWatcher(private val fragment: BeneficiariesSplitFragment, private val input: BeneficiarySplitItemView, private val beneficiary: Beneficiary): SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Clearing the field leaves the previously stored share unchanged, and the totals stay as
        // they were.
        if (s.isNullOrBlank()) return
        // An invalid value returns early, so neither the stored share nor the totals move.
        if (!fragment.validateSplit(input)) {
            return
        }
        // The split is updated before refreshing, so the totals show the new values.
        fragment.updateSharePercentage(beneficiary, input.percentage)
        fragment.updateTotals()
        fragment.updateEvenSplitCheckbox()
    }
}
