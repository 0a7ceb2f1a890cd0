package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiarySplitFragment
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import renteto.SplitItemView
import app.listeners.SimpleTextWatcher

/**
 * Creates the split view of a beneficiary and keeps the beneficiary's percentage in sync with its input.
 */
class BeneficiaryCardFactory(private val fragment: ApplicationBeneficiarySplitFragment) :
    Function1<Beneficiary, SplitItemView> {

    override fun invoke(beneficiary: Beneficiary): SplitItemView {
        val cardView = SplitItemView(fragment.requireContext())
        cardView.beneficiary = beneficiary
        cardView.input.inputFocusChangedListener = ClearInputOnToggle(cardView)
        cardView.input.addTextWatcher(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A blank input is ignored, so clearing the field keeps the previous percentage.
                if (!editable.isNullOrBlank()) {
                    // Update the beneficiary (just the percentage) and re-calculate the total percent
                    beneficiary.percentage = cardView.percentage
                    fragment.updateTotalPercentage(false)
                    fragment.updateSelectAllState()
                }
            }
        })
        return cardView
    }
}
