package app.budgeting.contract

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.RequestCoverDocumentsFragment
import com.ralrerix.myoldmutual.home.model.ContractDocument

/**
 * Clicks of the cover letter request. Kind 0 is Continue: the name and date go into the journey's
 * request and the email step opens. Kind 1 is a cover radio button: its extra (the view's tag)
 * becomes the selected asset and document.
 */
class RequestCoverClickListener(
    private val fragment: RequestCoverDocumentsFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val request = fragment.viewModel.request
        when (kind) {
            0 -> {
                request.name = fragment.binding.nameInput.text?.toString()
                request.date = fragment.binding.dateInput.getSelectedDate()
                fragment.findNavController().navigate(R.id.sendContractDocumentFragment)
            }
            else -> {
                val extra = view.tag as ContractDocument.Extra.FormExtra
                request.selectedAssetId = extra.id
                request.documentName = extra.documentType
                fragment.updateContinueButton()
            }
        }
    }
}
