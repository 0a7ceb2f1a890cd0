/*
 * Records the chosen debit order day on the fragment and validates it, then copies it into the
 * application's payment details, saves and republishes them.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationPaymentDetailsFragment
import com.ralrerix.myoldmutual.model.BasicInputOption

class PaymentOptionSelectListener(
    val dropDown: OMDropDown,
    val fragment: ApplicationPaymentDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        // Any item that is not a basic input option becomes null here.
        fragment.debitOrderDayOption = dropDown.selectedItem as? BasicInputOption
        fragment.validateDebitOrderDay()

        with(fragment.quoteViewModel) {
            application.paymentDetails.debitOrderDate = fragment.debitOrderDayOption
            saveApplication()
            updateLiveData(paymentDetailsLiveData, application.paymentDetails)
        }
    }
}
