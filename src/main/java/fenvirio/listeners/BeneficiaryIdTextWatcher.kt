/*
 * Watches a beneficiary field and, on each edit, either reruns the fragment's contact-detail
 * validation or only clears the cellphone input error.
 */
package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment
import app.listeners.SimpleTextWatcher

class BeneficiaryIdTextWatcher(
    val fragment: ApplicationBeneficiaryDetailsFragment
) : SimpleTextWatcher {
    /**
     * Starts true, so the first edit always validates; after that it holds whether the last edit
     * was blank.
     */
    var previousWasBlank = true

    override fun afterTextChanged(s: Editable?) {
        val blank = s.isNullOrBlank()
        if (blank || previousWasBlank || ((s?.length ?: 0) > 9)) {
            fragment.validateContactDetails()
        } else {
            fragment.binding.cellphoneInput.clearError()
        }

        previousWasBlank = blank
    }
}
