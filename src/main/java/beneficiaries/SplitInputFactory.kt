/*
 * Builds one split-percentage input row for a beneficiary. Each row gets its own
 * SplitPercentageWatcher, tied to the fragment, this row and that beneficiary, so edits update
 * only that beneficiary's share.
 */
package beneficiaries

import android.text.InputFilter
import app.beneficiaries.ui.BeneficiarySplitItemView
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary

class SplitInputFactory(private val fragment: BeneficiariesSplitFragment): (Beneficiary) -> BeneficiarySplitItemView {
    override fun invoke(beneficiary: Beneficiary): BeneficiarySplitItemView {
        return BeneficiarySplitItemView(fragment.requireContext()).apply {
            this.beneficiary = beneficiary
            input.addTextWatcher(SplitPercentageWatcher(fragment, this, beneficiary))
            // setFilters replaces any filters the input already had. A length of 3 characters
            // admits up to "100".
            input.setFilters(arrayOf(
                InputFilter.LengthFilter(3)))
        }
    }
}
