package beneficiaries

import android.text.InputFilter
import android.view.View
import app.beneficiaries.ui.BeneficiarySplitItemView
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import textinput.DecimalInputFilter

class SplitInputFactory(private val fragment: BeneficiariesSplitFragment): (Beneficiary) -> View {
    override fun invoke(beneficiary: Beneficiary): View {
        return BeneficiarySplitItemView(fragment.requireContext()).apply {
            this.beneficiary = beneficiary
            // The watcher holds this view and its beneficiary, so edits update only that
            // beneficiary's split.
            input.addTextChangedListener(SplitPercentageWatcher(fragment, this, beneficiary))
            // Entries are capped at three characters, for example "100" or "2.5".
            input.filters = arrayOf(
                InputFilter.LengthFilter(3),
                DecimalInputFilter(0, 1))
        }
    }
}
