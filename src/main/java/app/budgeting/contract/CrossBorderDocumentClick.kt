/*
 * Invoked as a plain function, it stores the document's type on the fragment's shared view model
 * before navigating, so the vehicle screen can read it there.
 */
package app.budgeting.contract

import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.ViewContractDocumentsFragment
import com.ralrerix.myoldmutual.home.model.ContractDocument

/** The cross-border letter's request action: names the document and opens the vehicle choice. */
class CrossBorderDocumentClick(
    private val document: ContractDocument,
    private val fragment: ViewContractDocumentsFragment
) : () -> Unit {
    override fun invoke() {
        // Only the first extra's type is used; with no extras the stored name becomes null.
        fragment.viewModel.policyValues.documentName = document.extras.firstOrNull()?.documentType
        fragment.findNavController().navigate(R.id.selectCrossBorderVehicleFragment)
    }
}
