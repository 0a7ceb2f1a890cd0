/*
 * Records the chosen bank on the fragment and validates it, then writes it into the application's
 * payment details, saves the application and republishes those details.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationPaymentDetailsFragment
import com.ralrerix.myoldmutual.fenvirio.model.BankInputOption

class PaymentBankSelectListener(
    val dropDown: OMDropDown,
    val fragment: ApplicationPaymentDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        // An item that is not a bank option is stored as null before validation.
        fragment.bankOption = dropDown.selectedItem as? BankInputOption
        fragment.validateBankName()

        with(fragment.quoteViewModel) {
            application.paymentDetails.bank = fragment.bankOption
            saveApplication()
            updateLiveData(paymentDetailsLiveData, application.paymentDetails)
        }
    }
}
