package app.banking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentDocumentsActionSheetBinding

/**
 * Bottom sheet for one document of the documents list: its name, a download row that runs
 * [onDownload] and a request row that runs [onRequest]. A row shows only when its action is given
 * (a sheet the system recreates has none). Each choice closes the sheet.
 */
class DocumentActionSheet(
    private val documentName: CharSequence? = null,
    private val onRequest: (() -> Unit)? = null,
    private val onDownload: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_documents_action_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDocumentsActionSheetBinding.bind(view)
        binding.documentPreview.documentPreviewName.text = documentName
        binding.requestDocument.isVisible = onRequest != null
        binding.requestDocument.setOnClickListener {
            onRequest?.invoke()
            dismiss()
        }
        binding.downloadDocument.isVisible = onDownload != null
        binding.downloadDocument.setOnClickListener {
            onDownload?.invoke()
            dismiss()
        }
    }

    companion object {
        const val TAG = "DocumentActionSheet"
    }
}
