package app.budgeting.contract

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemDocumentBinding
import com.ralrerix.myoldmutual.home.fragments.ViewContractDocumentsFragment
import com.ralrerix.myoldmutual.home.model.ContractDocument

/**
 * Binds one contract document row: its name, [today] as the date and the type icon. A tap stores
 * the document and the policy on the journey and opens the step its form type needs: the cover
 * letter form, the cross-border vehicle choice or, for the policy schedule, the email step.
 */
class DocumentBinder(
    private val today: String,
    private val fragment: ViewContractDocumentsFragment
) : (ContractDocument, View) -> Unit {

    override fun invoke(document: ContractDocument, view: View) {
        val binding = ListitemDocumentBinding.bind(view)
        binding.content.value = document.name
        binding.content.description = today
        binding.iconImageView.setImageResource(document.contentType.iconResId)
        view.setOnClickListener {
            val journey = fragment.viewModel
            journey.policyValues.isElite = fragment.contractName.contains("elite", ignoreCase = true)
            journey.policyValues.policyNumber = fragment.policyNumber
            journey.selectedDocument = document
            val destination = when (document.formType) {
                ContractDocument.FormType.COVER_LETTER -> R.id.requestCoverDocumentsFragment
                ContractDocument.FormType.CROSS_BORDER_LETTER -> {
                    journey.policyValues.documentName = document.extras.firstOrNull()?.documentType
                    R.id.selectCrossBorderVehicleFragment
                }
                ContractDocument.FormType.POLICY_SCHEDULE -> {
                    journey.policyValues.documentName = document.extras.firstOrNull()?.documentType
                    R.id.sendContractDocumentFragment
                }
            }
            fragment.findNavController().navigate(destination)
        }
    }
}
