package app.budgeting.contract

import app.fragment.ext.getCustomer
import com.ralrerix.myoldmutual.home.fragments.SendContractDocumentFragment
import forms.text
import loading.LoaderHolder

class SendContractEmailAction(
    private val fragment: SendContractDocumentFragment,
) : () -> Unit {
    override fun invoke() {
        // Shows the loader and counts this attempt on the fragment before the send request starts.
        LoaderHolder.loader.show()
        fragment.retryCount++
        fragment.sendStatusViewModel.sendDocument(
            fragment.binding.emailInput.text(),
            fragment.contractDocumentViewModel.contractId,
            fragment.getCustomer().id,
            fragment.binding.copyMe.isChecked,
        )
    }
}
