/*
 * Lets the user attach the documents a withdrawal needs and reacts to the upload result.
 * onWithdrawalsDataLoaded builds one DocumentView row per required document, each keyed by a
 * ProductDocument of type and product id, and pre-fills rows from earlier error-free uploads. A
 * file picked for a row comes back through onActivityResult, matched to the row by its tag, and is
 * recorded in attachedDocuments. When the upload result arrives, uploadResponseState copies those
 * files onto the returned products, marks failed rows, and moves on to confirmation when
 * DocumentsCompleteCheck allows it.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.extensions.formatText
import app.common.isTrue
import app.documents.DocumentFile
import app.feedback.SmartBindingGroup
import app.fragment.ext.getNavController
import app.fragment.ext.navigateIfCondition
import app.fragment.ext.removeFirstMatch
import app.identity.AttachmentInfo
import app.interop.createCombinedLiveData
import app.feedback.showErrorIdDefault
import loading.LoaderHolder
import app.result.ResourceObserver
import app.ui.withEachListItem
import app.withdrawals.DocumentUploadViewModel
import app.withdrawals.ui.UploadDocumentsClickListener
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsUploadDocumentsBinding
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView
import com.ralrerix.myoldmutual.withdrawals.model.DocumentUploadResponse
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData

class UploadDocumentsFragment :
    WithdrawalsFragment(R.layout.fragment_withdrawals_upload_documents) {

    val binding: FragmentWithdrawalsUploadDocumentsBinding by viewBinding()

    override val screenName: String = "disinvestment_documentUpload"

    // Each row gets a unique tag, which is also used as the picker's request code.
    private val tagSequence = generateSequence(0) { it + 1 }.iterator()
    var lastTag: Int? = null

    val uploadViewModel by viewModels<DocumentUploadViewModel>()

    /**
     * On success, the products are replaced only when the response has them; otherwise the error
     * marking below runs against the documentProducts already held. The loader is hidden on both
     * success and failure.
     */
    private val uploadResponseState =
        ResourceObserver<DocumentUploadResponse> { documentUploadResponse ->
            if (!documentUploadResponse.isSuccessful) {
                showErrorIdDefault(
                    this,
                    R.string.bannerError_serviceUnavailable,
                    emptyArray(),
                    false
                )
            } else {
                val products = documentUploadResponse.value?.documentProducts

                if (products != null) {
                    documentProducts.clear()

                    for (product in products) {
                        // Proof of guardianship and bank statement are looked up with a null
                        // product id, so one file serves every product. Cession letters are
                        // matched per product id.
                        product.proofOfGuardianship?.localFile =
                            findUploadedDocument(DocumentType.PROOF_OF_GUARDIANSHIP)
                        product.bankStatement?.localFile =
                            findUploadedDocument(DocumentType.BANK_STATEMENT)
                        product.cessionLetter?.localFile =
                            findUploadedDocument(DocumentType.CESSION_LETTER, product.productId)
                        documentProducts.add(product)
                    }
                }

                val documentProductsLookup = documentProducts
                // The hard cast works because every DocumentView row is built by addDocumentRow
                // with a ProductDocument. If two rows share a key, associateBy keeps the last one.
                val documentsLookup = binding.documentListContainer
                    .children
                    .filterIsInstance<DocumentView>()
                    .associateBy { it.backingData as ProductDocument }

                // One shared row stands for guardianship and bank statement, so it shows a failure
                // if any product reports an error for that type.
                val guardianshipErrorFound =
                    documentProductsLookup.any { it.proofOfGuardianship?.hasError.isTrue() }
                documentsLookup.handleDocumentError(
                    DocumentType.PROOF_OF_GUARDIANSHIP,
                    guardianshipErrorFound
                )

                val bankStatementErrorFound =
                    documentProductsLookup.any { it.bankStatement?.hasError.isTrue() }
                documentsLookup.handleDocumentError(
                    DocumentType.BANK_STATEMENT,
                    bankStatementErrorFound
                )

                // Each cession letter row is marked from its own product only. Products without a
                // matching row are skipped inside handleDocumentError.
                for (product in documentProductsLookup) {
                    val cessionLetterErrorFound = product.cessionLetter?.hasError.isTrue()
                    documentsLookup.handleDocumentError(
                        DocumentType.CESSION_LETTER,
                        cessionLetterErrorFound,
                        product.productId
                    )
                }

                getNavController().navigateIfCondition(
                    R.id.withdrawalConfirmationFragment,
                    DocumentsCompleteCheck(this)
                )
            }

            LoaderHolder.loader.hide()
        }

    val attachedDocuments = mutableListOf<DocumentFile>()

    private val maxFileSizeText: String by lazy {
        resources.getString(R.string.withdrawals_uploadDocuments_maxFileSize)
    }

    override fun onStartAnimations() {
        animateViews(introAnimator, 
            binding.heading,
            binding.contentBody,
            binding.documentListContainer,
            binding.primaryButton
        )
    }

    /**
     * The request code is the tag of the row that launched the picker. Cancelled results change
     * nothing; no attachment is removed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultView =
            binding.documentListContainer.findViewWithTag<DocumentView>(requestCode)
                ?: return

        if (resultCode == Activity.RESULT_OK) {
            val productDocument = resultView.backingData as ProductDocument
            // Any earlier attachment for the same type and product is dropped first, so a row
            // holds at most one file. It is dropped even when the new file is rejected for size or
            // has no uri.
            attachedDocuments.removeFirstMatch { uploadedDoc ->
                uploadedDoc.type == productDocument.type &&
                        uploadedDoc.productId == productDocument.productId
            }

            val uri = data?.data ?: return
            val attachmentInfo = AttachmentInfo(uri, requireContext())

            // The limit is strict: a 10.0 MB file is accepted, while a 10.5 MB file marks the row
            // failed and attaches nothing.
            val isTooLarge = attachmentInfo.sizeInMb() > 10.0

            if (isTooLarge) {
                resultView.applySuccessResult(
                    isSuccess = false,
                    messageResId = R.string.withdrawals_uploadDocuments_error_fileTooLarge
                )
            } else {
                val displayName = attachmentInfo.displayName
                val formattedSize = attachmentInfo.formatSize()
                resultView.value = displayName
                resultView.description = formattedSize
                resultView.applySuccessResult(isSuccess = true, messageResId = null)
                attachedDocuments.add(
                    DocumentFile(
                        uri,
                        type = productDocument.type,
                        productId = productDocument.productId
                    )
                )
            }
        }
    }

    override fun onWithdrawalsDataLoaded(withdrawalsData: WithdrawalsData) {
        binding.heading.text = withdrawalsData.content.documentsPageData.heading

        val bodyText = withdrawalsData.content.documentsPageData.body
        binding.contentBody.text = bodyText.formatText(requireContext())

        val documentRows = mutableListOf<DocumentView>()
        // attachedDocuments is rebuilt from scratch so it matches the rows about to be drawn. Only
        // earlier uploads with no error and a local file come back as pre-filled success rows.
        attachedDocuments.clear()

        uploadedDocuments
            .filterNot { it.hasError }
            .mapNotNull { it.localFile }
            .forEach { document ->
                val resolvedUri = document.uri
                val attachmentInfo = AttachmentInfo(resolvedUri, requireContext())
                val displayName = attachmentInfo.displayName
                val description = attachmentInfo.formatSize()
                val state = DocumentView.DocumentState.SUCCESS

                addDocumentRow(
                    documentRows,
                    document.type,
                    displayName,
                    description,
                    state,
                    document.productId
                )
                attachedDocuments.add(document)
            }

        // ProductDocument is a data class, so the membership checks below compare type and product
        // id by value. This keeps a pre-filled row from being duplicated by an empty one.
        val existingDocuments =
            documentRows
                .mapNotNull { it.backingData as? ProductDocument }

        val isBankStatementRequired =
            viewModel.journeyData.bankValidationResponse?.requiresProofOfBankAccountDocument.isTrue()
        if (isBankStatementRequired) {
            // Bank statement and guardianship rows use a null product id, which matches the key
            // that findUploadedDocument and handleDocumentError use for them.
            val bankStatementRow = ProductDocument(DocumentType.BANK_STATEMENT, null)
            if (bankStatementRow !in existingDocuments) {
                addDocumentRow(documentRows, type = DocumentType.BANK_STATEMENT)
            }
        }

        val policyDataDocumentTypes = withdrawalsData.policyData
        if (policyDataDocumentTypes.requiresLetterOfGuardianship) {
            val guardianshipRow = ProductDocument(DocumentType.PROOF_OF_GUARDIANSHIP, null)
            if (guardianshipRow !in existingDocuments) {
                addDocumentRow(documentRows, type = DocumentType.PROOF_OF_GUARDIANSHIP)
            }
        }

        // Each ceded product gets its own cession letter row, with the product name shown as the
        // row's value.
        products
            .filter { it.isCeded }
            .forEach { product ->
                val cessionLetterRow =
                    ProductDocument(DocumentType.CESSION_LETTER, product.productId)

                if (cessionLetterRow !in existingDocuments) {
                    addDocumentRow(
                        documentRows,
                        type = DocumentType.CESSION_LETTER,
                        title = product.name,
                        productId = product.productId
                    )
                }
            }

        // Rows are grouped in DocumentType declaration order. sortedBy is stable, so cession
        // letters keep the order of products.
        val documentRowsSorted = documentRows.sortedBy {
            val backingData = it.backingData as? ProductDocument
            backingData?.type?.ordinal
        }

        // Only DocumentView children are removed, so any other views in the container stay and the
        // new rows are appended after them.
        binding.documentListContainer.children.filterIsInstance<DocumentView>().toList().forEach { binding.documentListContainer.removeView(it) }
        for (rowView in documentRowsSorted) {
            binding.documentListContainer.addView(rowView)
        }

        binding.documentListContainer.withEachListItem(requireContext(), R.dimen.margin_medium, true)

        introAnimator.start()
    }

    /**
     * description defaults to the max-file-size hint, which suits empty rows. Pre-filled rows pass
     * the file size instead.
     */
    private fun addDocumentRow(
        rowsInView: MutableList<DocumentView>,
        type: DocumentType,
        title: CharSequence? = null,
        description: CharSequence? = maxFileSizeText,
        documentState: DocumentView.DocumentState = DocumentView.DocumentState.EMPTY,
        productId: String? = null
    ) {
        val documentView = DocumentView(requireContext()).apply {
            tag = tagSequence.next()
            this.title = type.getDisplayName(context)
            backingData = ProductDocument(type, productId)
            value = title
            this.description = description

            // EMPTY rows are left in their default look. Any other state counts as success only
            // when it is SUCCESS.
            if (documentState != DocumentView.DocumentState.EMPTY) {
                applySuccessResult(
                    isSuccess = (documentState == DocumentView.DocumentState.SUCCESS),
                    messageResId = null
                )
            }

            setOnClickListener(UploadDocumentsClickListener(1, this@UploadDocumentsFragment))
        }

        rowsInView.add(documentView)
    }

    /**
     * UploadObserver reads viewLifecycleOwner, which Fragment only provides once a view exists, so
     * it must be created here or later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(UploadDocumentsClickListener(0, this))

        // The upload result is reset before the observer is created.
        uploadViewModel.resetLiveData(uploadViewModel.uploadResult)

        UploadObserver().onFetchEnd()
    }

    /**
     * Returns the first attachment with the same type and product id, or null when none matches.
     * The null default fits the shared bank statement and guardianship rows.
     */
    private fun findUploadedDocument(
        type: DocumentType,
        productId: String? = null
    ): DocumentFile? = attachedDocuments.firstOrNull { uploadedDocument ->
        uploadedDocument.type == type && uploadedDocument.productId == productId
    }

    inner class UploadObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(uploadResponseState, uploadViewModel.uploadResult)
    )

    /**
     * Serves as the identity of a row: its value equality drives the duplicate checks, the lookup
     * map and error marking.
     */
    data class ProductDocument(val type: DocumentType, val productId: String?)

    companion object {
        /**
         * Does nothing when no row has the given key. Otherwise the row shows success when
         * hasError is false and failure when it is true.
         */
        private fun Map<ProductDocument, DocumentView>.handleDocumentError(
            type: DocumentType,
            hasError: Boolean,
            productId: String? = null
        ) {
            val productDocument = ProductDocument(type, productId)
            val documentView = this[productDocument]
            documentView?.applySuccessResult(
                isSuccess = !hasError,
                messageResId = R.string.withdrawals_uploadDocuments_error_failedToUpload
            )
        }
    }
}
