package app.budgeting.contract

import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.ViewContractDocumentsFragment
import com.ralrerix.myoldmutual.home.model.ContractDocument

/** The policy schedule's send action: names the document and opens the email step. */
class ContractDocumentClick(
    private val fragment: ViewContractDocumentsFragment,
    private val document: ContractDocument
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.policyValues.documentName = document.extras.firstOrNull()?.documentType
        fragment.findNavController().navigate(R.id.sendContractDocumentFragment)
    }
}
