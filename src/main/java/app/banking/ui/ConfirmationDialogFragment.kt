package app.banking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.budgeting.contract.ContractDocumentClick
import app.listeners.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentDocumentsActionSheetBinding

/**
 * Bottom sheet for one contract document: its name and type icon, a send-by-email row that runs
 * [primary] and a request row that runs [secondary]. A row shows only when its action is given (a
 * sheet the system recreates has none); either choice closes the sheet (the shared click listener,
 * action 22).
 */
class ConfirmationDialogFragment(
    private val title: CharSequence? = null,
    private val primary: ContractDocumentClick? = null,
    private val message: CharSequence? = null,
    private val secondary: (() -> Unit)? = null,
    private val iconRes: Int? = null,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_documents_action_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDocumentsActionSheetBinding.bind(view)
        binding.documentPreview.documentPreviewName.text = title
        iconRes?.let(binding.documentPreview.documentPreviewIcon::setImageResource)
        binding.downloadDocument.isVisible = false
        binding.sendViaEmail.isVisible = primary != null
        binding.sendViaEmail.setOnClickListener(DispatchingClickListener(primary, this))
        binding.requestDocument.isVisible = secondary != null
        binding.requestDocument.setOnClickListener(DispatchingClickListener(secondary, this))
    }

    companion object {
        const val TAG = "ConfirmationDialogFragment"
    }
}
