/*
 * Handles clicks on the documents upload screen in one of two modes fixed at construction. In the
 * submit mode it walks the document rows in contentContainer and flags every row whose document
 * type has no selection. When none are missing, it either uploads the selected files through the
 * upload view model and shows the global loader, or goes straight to the confirmation screen when
 * the same files were already recorded. In the other mode, a click on a document row opens the
 * system document picker, using the row's tag as the request code.
 */
package app.claims.ui

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.view.children
import loading.LoaderHolder
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import files.toFileContent
import app.viewmodel.DocumentUploadViewModel
import app.viewmodel.UploadDocumentsContinuation
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.claims.fragments.DocumentsUploadFragment
import com.ralrerix.myoldmutual.profile.model.ClaimsDocument
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView

/**
 * Click handler of the documents upload screen. Mode 0 checks that every document has been
 * selected and uploads them; any other mode opens the document picker for the clicked view.
 */
internal class DocumentsUploadClickListener internal constructor(
        private val fragment: DocumentsUploadFragment,
        private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Every row is checked with no early exit, so all missing selections are marked at
                // once; with no document rows at all, the check passes.
                var allValid = true
                val views = fragment.binding.contentContainer.children
                        .filter(DocumentItemFilter)
                views.forEach { view ->
                    val documentView = view as DocumentView
                    // The cast assumes each row's backingData is a DocumentType, the same type
                    // that keys selectedDocuments.
                    if ((documentView.backingData as DocumentType) !in fragment.selectedDocuments.keys) {
                        documentView.applyResult(
                                hasError = true,
                                messageResId = R.string.withdrawals_uploadDocuments_error_noSelection
                        )

                        allValid = false
                    }
                }

                if (allValid) {
                    val viewModel = fragment.uploadViewModel
                    val reference = fragment.claimsViewModel.selectedReference
                    val documents = fragment.selectedDocuments.values.toList()
                    val previouslyUploaded = fragment.claimsViewModel.portfolioBanks
                    viewModel.log("Processing ${documents.size} documents for upload...")
                    viewModel.postLoading(liveData = viewModel.uploadResult)
                    // The set comparison ignores order and duplicates. Selecting [A, B] when [B,
                    // A] was recorded skips the upload, while [A, C] uploads again, and an empty
                    // record always uploads.
                    val uploadRequired = previouslyUploaded.isEmpty()
                            || documents.toSet() != previouslyUploaded.toSet()
                    if (uploadRequired) {
                        val context = viewModel.getApplication<Application>()
                        val claimsDocuments = documents.map { document ->
                            document.buildFileName(context = context)
                                    .let { documentName ->
                                        ClaimsDocument(
                                                documentName = documentName,
                                                data = document.uri.toFileContent(context = context),
                                                documentType = document.type
                                        )
                                    }
                        }
                        viewModel.log("Uploading ${documents.size} documents...")
                        viewModel.launchJob(continuation = UploadDocumentsContinuation(
                                viewModel = viewModel,
                                documents = claimsDocuments,
                                reference = reference,
                                completion = null
                        ))
                    } else viewModel.log("All documents previously uploaded. Will skip upload")

                    // When the upload is skipped, navigation goes straight to the confirmation
                    // screen; otherwise the global loader is shown after the job is launched.
                    if (uploadRequired) LoaderHolder.loader.show()
                    else fragment.getNavController().navigateToDestination(destinationId = R.id.claimsConfirmationFragment)
                }
            }
            else -> {
                if (v is DocumentView) {
                    val documentsRequest = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // The wildcard type together with EXTRA_MIME_TYPES makes the picker offer
                        // only the allowed MIME types.
                        type = "*/*"
                        putExtra(
                                Intent.EXTRA_MIME_TYPES,
                                DocumentUploadViewModel.ALLOWED_MIME_TYPES
                        )
                    }

                    // The row's tag must be an Int; it becomes the request code that comes back
                    // with the picked document.
                    fragment.startActivityForResult(
                            documentsRequest,
                            v.tag as Int
                    )
                }
            }
        }
    }
}
