/*
 * Lets the user pick one file per claim document type and shows the upload outcome on each row.
 * onClaimsLoaded rebuilds the rows from the view model's portfolioBanks and the files already
 * picked, tagging each row with a fresh number that comes back as the picker's requestCode.
 * onActivityResult checks the picked file and records it in documentsByType. uploadObserver marks
 * each row, writes the uploaded files back to portfolioBanks so a later rebuild preselects them,
 * then navigates. The observer is wired in onViewCreated because its binding group needs the view
 * lifecycle.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.identity.AttachmentInfo
import app.claims.ui.DocumentRowFilter
import app.claims.ui.DocumentsUploadClickListener
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentClaimsUploadDocumentsBinding
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import com.ralrerix.myoldmutual.profile.model.ClaimsDocumentUploadResponse
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView
import app.documents.DocumentFile
import app.fragment.ext.addIf
import app.fragment.ext.getNavController
import app.fragment.ext.navigateIfCondition
import app.feedback.SmartBindingGroup
import app.feedback.showErrorIdDefault
import app.interop.createCombinedLiveData
import loading.LoaderHolder
import app.result.ResourceObserver
import app.viewmodel.BankDetailsPendingCheck
import app.viewmodel.BankDetailsValidCheck
import app.viewmodel.CustomerNameChangedCheck
import app.viewmodel.DocumentUploadViewModel

class DocumentsUploadFragment : ClaimsFragment(R.layout.fragment_claims_upload_documents) {

    val binding by viewBinding<FragmentClaimsUploadDocumentsBinding>()

    override val screenName: String = "claims_documentUpload"

    // Row tags double as the request codes of the file picker results
    private val tagIds = generateSequence(0) { it + 1 }.iterator()
    val uploadViewModel: DocumentUploadViewModel by viewModels()

    /**
     * Holds at most one file per type and only types shown as rows; onClaimsLoaded drops the rest.
     */
    private val documentsByType = mutableMapOf<DocumentType, DocumentFile>()

    /** The file picked for each document type, as the upload button reads them. */
    val selectedDocuments: Map<DocumentType, DocumentFile> get() = documentsByType
    /**
     * Lazy because resources need the fragment to be attached, so it is first read in
     * onClaimsLoaded.
     */
    private val maxFileSizeText: String by lazy { resources.getString(R.string.withdrawals_uploadDocuments_maxFileSize) }

    override fun onClaimsLoaded(data: ClaimsData) {
        // If portfolioBanks holds two entries of one type, associateBy keeps the last.
        val existingByType = funeralViewModel.portfolioBanks.associateBy { it.type }
        // DEATH_NOTICE is always listed; each other type goes through addIf with a check built
        // from funeralViewModel.
        val allowedTypes = mutableListOf(
                DocumentType.DEATH_NOTICE
        ).apply {
            addIf(DocumentType.BANK_STATEMENT, BankDetailsValidCheck(funeralViewModel))
            addIf(DocumentType.ACCOUNT_HOLDER_ID, CustomerNameChangedCheck(funeralViewModel))
            addIf(DocumentType.POLICE_DECLARATION, BankDetailsPendingCheck(funeralViewModel))
        }.toList()
        // Old rows are removed first so that a repeat call does not add duplicate rows; the filter
        // is copied with toList so views are not removed while children is being iterated.
        binding.contentContainer.children.filter(DocumentRowFilter).toList().forEach {
            binding.contentContainer.removeView(it)
        }
        allowedTypes.forEach { type ->
            val preselected = documentsByType[type] ?: existingByType[type]
            val attachmentInfo = preselected?.let { AttachmentInfo(it.uri, requireContext()) }
            DocumentView(requireContext()).apply {
                // Tags keep increasing across rebuilds, so a picker result for a removed row finds
                // no view and is ignored.
                tag = tagIds.next()
                backingData = type
                title = type.getDisplayName(context)
                value = attachmentInfo?.displayName
                description = attachmentInfo?.formatSize() ?: maxFileSizeText
                if (preselected != null) {
                    applySuccessResult(true, null)
                }
                setOnClickListener(DocumentsUploadClickListener(this@DocumentsUploadFragment, 1))
                binding.contentContainer.addView(this)
            }
            if (preselected != null) {
                // putIfAbsent keeps a file picked here over the portfolioBanks copy.
                documentsByType.putIfAbsent(type, preselected)
            }
        }
        // The keys are copied to a set so that entries can be removed while looping.
        documentsByType.keys.toSet().forEach { type ->
            if (type !in allowedTypes) {
                documentsByType.remove(type)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (binding.contentContainer.findViewWithTag(requestCode) as DocumentView?)?.let { view ->
            if (resultCode == Activity.RESULT_OK) {
                val type = view.backingData as DocumentType
                // The old file is dropped before checks, so a rejected pick leaves the type with
                // no file.
                documentsByType.remove(type)
                val uri = data?.data ?: return
                val documentInfo = AttachmentInfo(uri, requireContext())
                // Limit is strictly greater than 10: a 10.5 MB file is rejected with an error on
                // the row, and a 10 MB file is accepted.
                if (documentInfo.sizeInMb() > 10) {
                    view.applySuccessResult(
                            false,
                            R.string.withdrawals_uploadDocuments_error_fileTooLarge
                    )
                } else {
                    view.value = documentInfo.displayName
                    view.description = documentInfo.formatSize()
                    view.applySuccessResult(true, null)
                    documentsByType[type] = DocumentFile(uri, type, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Request code 0 marks the upload button, and each row uses code 1 in the same listener.
        binding.primaryButton.setOnClickListener(DocumentsUploadClickListener(this, 0))
        // Clears uploadResult before the observer is attached below.
        uploadViewModel.resetLiveData(uploadViewModel.uploadResult)
        DocumentBindingGroup().onFetchEnd()
    }

    private val uploadObserver = ResourceObserver<ClaimsDocumentUploadResponse> { model ->
        if (!model.isSuccessful()) {
            showErrorIdDefault(
                    this,
                    R.string.bannerError_genericError,
                    emptyArray(),
                    false
            )
        } else {
            val data = model.data
            // A null response body counts as no failures.
            val failedUploads = data?.failedUploads.orEmpty()
            funeralViewModel.selectedReference = data?.serviceRequestId
            // Example: picked {DEATH_NOTICE, BANK_STATEMENT} with BANK_STATEMENT failed leaves
            // only the death notice in portfolioBanks.
            funeralViewModel.portfolioBanks = documentsByType.filterKeys { it !in failedUploads }.values.toList()
            // Keyed by type, so if two rows share a type only the last one gets marked.
            val investigationMap = mutableMapOf<DocumentType, DocumentView>()
            for (view in binding.contentContainer.children.filter(DocumentRowFilter)) {
                val type = (view as DocumentView).backingData as DocumentType
                investigationMap[type] = view
            }
            investigationMap.forEach { (type, doc) ->
                doc.applySuccessResult(
                        type !in failedUploads,
                        R.string.withdrawals_uploadDocuments_error_failedToUpload)
            }
            navigateIfCondition(
                    navController = getNavController(),
                    destinationId = R.id.claimsConfirmationFragment,
                    condition = EmptyProfileCheck(failedUploads))
        }
        // Runs on both success and failure.
        LoaderHolder.loader.hide()
    }

    /**
     * Reads viewLifecycleOwner, so it can only be built once the view exists, as in onViewCreated.
     */
    inner class DocumentBindingGroup : SmartBindingGroup(
            viewLifecycleOwner,
            uploadObserver.createCombinedLiveData(uploadViewModel.uploadResult)
    )
}
