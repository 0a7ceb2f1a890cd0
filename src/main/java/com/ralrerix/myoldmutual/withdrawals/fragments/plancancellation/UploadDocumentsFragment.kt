/*
 * Lets the user attach one file for each required document slot in the plan cancellation flow,
 * keeps track of the chosen files and shows how each upload went. bindPlanCancellationData
 * rebuilds the rows, first from uploaded entries that have no error and a local file, then from
 * empty slots for a bank statement, guardianship proof and one cession letter per ceded product.
 * Each row gets an increasing integer tag, and onActivityResult uses that tag as the request code
 * to find the row. The upload observer gives the returned products back their local files, marks
 * each row as failed or done, and moves to confirmation once the completion check passes.
 * attachedDocuments is the shared state between picking, rebinding and response handling.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.identity.AttachmentInfo
import app.feedback.SmartBindingGroup
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsUploadDocumentsBinding
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView
import com.ralrerix.myoldmutual.withdrawals.model.DocumentUploadResponse
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import app.documents.DocumentFile
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import app.feedback.showErrorIdDefault
import app.withdrawal.UploadDocumentsClickListener
import loading.LoaderHolder
import margins.applyMargins
import markup.parseMarkup as formatMarkup
import app.fragment.ext.navigateIfCondition
import app.interop.bindObserver
import app.result.ResourceObserver
import app.withdrawals.DocumentUploadViewModel

class UploadDocumentsFragment :
    PlanCancellationFragment(R.layout.fragment_withdrawals_upload_documents) {

    // The generated binding's bind(View) is looked up by name.
    val binding: FragmentWithdrawalsUploadDocumentsBinding by FragmentViewBindingDelegate(
        FragmentWithdrawalsUploadDocumentsBinding::class.functions.find { it.name == "bind" }
            as? KFunction<FragmentWithdrawalsUploadDocumentsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    val uploadViewModel by viewModels<DocumentUploadViewModel>()

    override val screenName: String = "disinvestment_documentUpload"

    var pendingRequestCode: Int? = null
    /**
     * Yields 0, 1, 2 and so on, and is never reset. Each row created by this fragment instance
     * therefore keeps a distinct tag across rebinds, and onActivityResult matches that tag against
     * the request code.
     */
    private val tagIterator = generateSequence(0) { it + 1 }.iterator()

    /**
     * At most one file per type and productId pair is added through onActivityResult, because it
     * removes the slot's earlier entry first. bindPlanCancellationData clears this list and
     * refills it.
     */
    val attachedDocuments = mutableListOf<DocumentFile>()

    /**
     * Lazy because resources need an attached context. It is the default description shown on
     * empty rows.
     */
    private val maxFileSizeMessage: String by lazy {
        resources.getString(R.string.withdrawals_uploadDocuments_maxFileSize)
    }

    override fun createAnimators() {
        animateViews(introAnimator, binding.heading, binding.contentBody, binding.documentListContainer, binding.primaryButton)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns null when no current row carries that tag, for example after the list was
        // rebuilt. The result is then ignored.
        val documentView = binding.documentListContainer.findViewWithTag<DocumentView>(requestCode)
        when {
            documentView == null -> return
            // Any other result code matches no branch, so the row and attachedDocuments stay
            // unchanged.
            resultCode == RESULT_OK -> {
                val document = documentView.backingData as ProductDocument
                // The slot's previous file is dropped before the URI check. An OK result without
                // data therefore still empties the slot.
                attachedDocuments.removeAll { it.type == document.type && it.productId == document.productId }
                val uri = data?.data ?: return
                val attachment = AttachmentInfo(uri, requireContext())
                // The check uses a strict greater-than. A file of 10.5 is rejected and one of
                // exactly 10 is accepted, and a rejected file is never added to attachedDocuments.
                if (attachment.sizeInMb() > 10) {
                    documentView.applySuccessResult(false, R.string.withdrawals_uploadDocuments_error_fileTooLarge)
                } else {
                    val fileName = attachment.displayName
                    val fileSize = attachment.formatSize()
                    documentView.value = fileName
                    documentView.description = fileSize
                    documentView.applySuccessResult(true, null)
                    attachedDocuments += DocumentFile(uri, document.type, document.productId)
                }
            }
        }
    }

    override fun bindPlanCancellationData(data: PlanCancellationData) = with(binding) {
        heading.text = data.content.documentsPageData.heading
        contentBody.text = data.content.documentsPageData.body.formatMarkup(requireContext())

        val documentViews = mutableListOf<DocumentView>()
        // Restored rows and attachedDocuments come from the same filtered entries, so the two stay
        // in step after a rebind.
        attachedDocuments.clear()
        uploadedDocuments
            .filterNot { it.hasError }
            .mapNotNull { uploaded -> uploaded.localFile }
            .forEach { uploaded ->
                val attachment = AttachmentInfo(uploaded.uri, requireContext())
                documentViews.addDocumentView(
                    documentType = uploaded.type,
                    title = attachment.displayName,
                    description = attachment.formatSize(),
                    documentState = DocumentView.DocumentState.SUCCESS,
                    productId = uploaded.productId,
                )
                attachedDocuments += uploaded
            }
        // These are the keys of slots that are already filled, used below so a required slot is
        // not added twice.
        val documentReferences = documentViews.mapNotNull { documentView ->
            documentView.backingData as? ProductDocument
        }

        viewModel.journeyData.bankValidationResponse?.let { details ->
            if (details.requiresProofOfBankAccountDocument && ProductDocument(DocumentType.BANK_STATEMENT) !in documentReferences) {
                documentViews.addDocumentView(DocumentType.BANK_STATEMENT)
            }
        }
        if (data.policyData.requiresLetterOfGuardianship && ProductDocument(DocumentType.PROOF_OF_GUARDIANSHIP) !in documentReferences) {
            documentViews.addDocumentView(DocumentType.PROOF_OF_GUARDIANSHIP)
        }
        // Each ceded product gets its own cession letter slot, keyed by its productId and titled
        // with the product name.
        products.filter { it.isCeded }.forEach { product ->
            val documentReference = ProductDocument(
                DocumentType.CESSION_LETTER,
                product.productId
            )
            if (documentReference !in documentReferences) {
                documentViews.addDocumentView(
                    DocumentType.CESSION_LETTER,
                    title = product.name,
                    productId = product.productId
                )
            }
        }

        // toList copies the children before removing them, so the container is not changed while
        // it is being iterated. Children that are not DocumentView rows stay.
        documentListContainer.children.filterIsInstance<DocumentView>().toList().forEach { documentListContainer.removeView(it) }
        // Rows are ordered by DocumentType ordinal. The sort is stable, so several cession letters
        // keep their product order. compareValues puts null ordinals first.
        documentViews
            .sortedWith { view1, view2 ->
                val doc1 = view1.backingData as? ProductDocument
                val doc2 = view2.backingData as? ProductDocument
                compareValues(doc1?.type?.ordinal, doc2?.type?.ordinal)
            }
            .forEach { documentListContainer.addView(it) }
        documentListContainer.applyMargins(requireContext(), R.dimen.margin_medium)

        // Started only after the rows are in the container, since createAnimators includes
        // documentListContainer.
        introAnimator.start()
    }

    /**
     * Builds one row and appends it to the receiver list without adding it to the container. Empty
     * slots show the max size message by default, while restored rows pass the formatted file
     * size.
     */
    private fun MutableList<DocumentView>.addDocumentView(
        documentType: DocumentType,
        title: CharSequence? = null,
        description: CharSequence? = maxFileSizeMessage,
        documentState: DocumentView.DocumentState = DocumentView.DocumentState.EMPTY,
        productId: String? = null,
    ) {
        val documentView = DocumentView(requireContext()).apply {
            // The Int tag is boxed. findViewWithTag compares with equals, so a request code with
            // the same value finds this row.
            tag = tagIterator.next()
            this.title = documentType.getDisplayName(context)
            backingData = ProductDocument(documentType, productId)
            value = title
            this.description = description
            // EMPTY rows keep the view's initial state.
            if (documentState != DocumentView.DocumentState.EMPTY) {
                applySuccessResult(documentState == DocumentView.DocumentState.SUCCESS, null)
            }
            setOnClickListener(UploadDocumentsClickListener(this@UploadDocumentsFragment, 1))
        }
        add(documentView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            primaryButton.setOnClickListener(UploadDocumentsClickListener(this@UploadDocumentsFragment, 0))
        }

        with(uploadViewModel) {
            resetLiveData(uploadResult)
        }

        // viewLifecycleOwner exists only once the view has been created, so this must run after
        // super.onViewCreated.
        DocumentStateObserver().onFetchEnd()
    }

    /**
     * Handles both error and success results of the upload.
     */
    private val uploadResponseObserver = ResourceObserver<DocumentUploadResponse> { model ->
        if (model.isError) {
            showErrorIdDefault(
                this@UploadDocumentsFragment,
                R.string.bannerError_serviceUnavailable,
                emptyArray(),
                false
            )
        } else {
            model.data?.documentProducts?.let { products ->
                documentProducts.clear()
                products.forEach { product ->
                    product.proofOfGuardianship?.localFile = findAttachedDocument(DocumentType.PROOF_OF_GUARDIANSHIP)
                    product.bankStatement?.localFile = findAttachedDocument(DocumentType.BANK_STATEMENT)
                    product.cessionLetter?.localFile = findAttachedDocument(DocumentType.CESSION_LETTER, product.productId)
                    documentProducts += product
                }
            }

            val loadedProducts = documentProducts
            val documentListContainer = binding.documentListContainer
            with(documentListContainer) {
                // The cast holds for every row built by addDocumentView, which always sets a
                // ProductDocument.
                val documentViews = children.filterIsInstance<DocumentView>().associateBy {
                    it.backingData as ProductDocument
                }
                // Guardianship and bank statement rows are keyed with a null productId, so a
                // failure on any single product marks the one shared row as failed.
                val guardianshipDocumentFailed = loadedProducts.any { it.proofOfGuardianship?.hasError == true }
                setDocumentStatus(documentViews, DocumentType.PROOF_OF_GUARDIANSHIP, guardianshipDocumentFailed)
                val bankStatementFailed = loadedProducts.any { it.bankStatement?.hasError == true }
                setDocumentStatus(documentViews, DocumentType.BANK_STATEMENT, bankStatementFailed)
                loadedProducts.forEach { product ->
                    setDocumentStatus(documentViews, DocumentType.CESSION_LETTER, product.cessionLetter?.hasError == true, product.productId)
                }
            }

            findNavController().navigateIfCondition(
                R.id.planCancellationConfirmationFragment,
                AllDocumentsCompletedCheck(this@UploadDocumentsFragment)
            )
        }
        // Runs on both the error and the success path.
        LoaderHolder.hide("Hiding loader")
    }

    private fun setDocumentStatus(
        documentViews: Map<ProductDocument, DocumentView>,
        documentType: DocumentType,
        isError: Boolean,
        productId: String? = null
    ) {
        // Does nothing when no row exists for that key.
        documentViews[ProductDocument(documentType, productId)]?.applySuccessResult(
            !isError,
            R.string.withdrawals_uploadDocuments_error_failedToUpload
        )
    }

    /**
     * Returns the first match. A null productId matches only entries whose productId is also null.
     */
    private fun findAttachedDocument(type: DocumentType, productId: String? = null): DocumentFile? {
        return attachedDocuments.find { it.type == type && it.productId == productId }
    }

    /**
     * An inner class so it can reach the fragment's observer and view model. Creating it binds
     * uploadResponseObserver to uploadResult for the view lifecycle.
     */
    private inner class DocumentStateObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bindObserver(uploadResponseObserver, uploadViewModel.uploadResult)
    )

    /**
     * Identifies a document slot. Equality uses both type and productId, and this class is the key
     * for row lookups and duplicate checks.
     */
    data class ProductDocument(val type: DocumentType, val productId: String? = null)
}
