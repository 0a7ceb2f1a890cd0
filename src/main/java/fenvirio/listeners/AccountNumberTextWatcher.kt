/*
 * Keeps the account number field's error state in step with each edit, and copies the text into
 * the saved application's payment details.
 */
package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationPaymentDetailsFragment
import app.listeners.SimpleTextWatcher

class AccountNumberTextWatcher(
    val fragment: ApplicationPaymentDetailsFragment
) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Text under 8 characters, such as 7 digits, reruns the fragment's validation; 8 or more
        // only clears the error.
        if (s.isNullOrBlank() || s.length < 8) {
            fragment.validateAccountNumber()
        } else {
            fragment.binding.accountNumberInput.clearError()
        }

        with(fragment.quoteViewModel) {
            application.paymentDetails.accountNumber = s.toString()
            saveApplication()
            updateLiveData(paymentDetailsLiveData, application.paymentDetails)
        }
    }
}
