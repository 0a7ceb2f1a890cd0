/*
 * Shows the loader, counts an attempt on the fragment, and asks the send status view model to
 * email the document request. It passes the typed address, the customer's display name (empty if
 * missing) and whether to save the email.
 */
package app.budgeting.contract

import app.fragment.ext.requireCustomerState
import com.ralrerix.myoldmutual.home.fragments.SendContractDocumentFragment
import loading.LoaderHolder

class SendContractEmailAction(
    private val fragment: SendContractDocumentFragment,
) : () -> Unit {
    override fun invoke() {
        LoaderHolder.loader.show()
        fragment.retryCount++
        fragment.sendStatusViewModel.sendDocument(
            fragment.binding.emailInput.text.toString(),
            fragment.contractDocumentViewModel.request,
            fragment.requireCustomerState().customer?.displayName.orEmpty(),
            fragment.binding.saveEmailCheckBox.isChecked,
        )
    }
}
