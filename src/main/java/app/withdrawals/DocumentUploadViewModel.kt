/*
 * Decides whether a set of chosen documents must be sent to the service. When it must, it builds
 * one upload request per product and sends them all in a single call. The documents are first
 * mapped by DocumentKey to their file name and content. Each product's request then picks the
 * documents that apply to it and, when an earlier upload exists for that product, that upload's
 * service request id. The response is parsed like the other service calls and posted to
 * uploadResult, while the Boolean return tells the caller whether anything was sent.
 */
package app.withdrawals

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.documents.DocumentFile
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import files.toFileContent
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.withdrawals.model.DocumentProduct
import com.ralrerix.myoldmutual.withdrawals.model.DocumentUploadRequest
import com.ralrerix.myoldmutual.withdrawals.model.DocumentUploadResponse
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.UploadDocument
import services.ContractManagementApi

class DocumentUploadViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A data class, so two keys match when both type and productId are equal; documents shared by
     * all products use a null productId.
     */
    data class DocumentKey(val type: DocumentType, val productId: String? = null)

    private val api =
        ApiClient.retrofit.create(ContractManagementApi::class.java)

    val uploadResult: LiveData<Resource<DocumentUploadResponse>> = MutableLiveData()

    /**
     * Uploads documents to service, making one request per product.
     * Each request contains the upload id of a previous upload for the same product, if any.
     * Returns whether the upload was made.
     */
    fun uploadDocuments(
        products: List<Product>,
        documents: List<DocumentFile>,
        previousUploads: List<DocumentProduct>,
        contractId: String
    ): Boolean {
        log("Processing ${documents.size} documents for upload...")
        clearValue(uploadResult)
        /**
         * An upload is needed when nothing was uploaded before, when any earlier upload has a
         * flagged document, or when the current documents differ from the earlier attachments.
         */
        val requestRequired = (previousUploads.isEmpty()
                || previousUploads.any { it.hasFlaggedDocument() }
                || run {
            // Attachments are joined in the order of previousUploads, and list equality is
            // order-sensitive: earlier uploads holding [A] and [B] match documents [A, B] and skip
            // the upload, while [B, A] sends again.
            val uploadedDocuments = mutableListOf<DocumentFile>().also { list ->
                previousUploads.forEach { list.addAll(it.getAttachments()) }
            }.toList()
            documents != uploadedDocuments
        })
        if (requestRequired) {
            val application = getApplication<Application>()
            // If two documents share a type and product id, associate keeps the last one.
            val uploadDocumentMap = documents.associate {
                DocumentKey(it.type, it.productId) to UploadDocument(
                    it.buildFileName(application),
                    it.uri.toFileContent(application)
                )
            }
            val uploadRequests = products.mapTo(ArrayList(products.size)) {
                // Takes the first earlier upload for the same product; with none, the request goes
                // out with a null service request id.
                val uploadId =
                    previousUploads.firstOrNull { document -> document.productId == it.productId }
                        ?.serviceRequestId
                DocumentUploadRequest(
                    systemId = contractId,
                    productId = it.productId,
                    proofOfGuardianship =
                    uploadDocumentMap[DocumentKey(DocumentType.PROOF_OF_GUARDIANSHIP)],
                    bankStatement = uploadDocumentMap[DocumentKey(DocumentType.BANK_STATEMENT)],
                    cessionLetter = uploadDocumentMap[DocumentKey(
                        DocumentType.CESSION_LETTER,
                        it.productId
                    )],
                    serviceRequestId = uploadId
                )
            }
            log("Uploading documents, making ${uploadRequests.size} requests...")
            // The network call runs after this method has already returned true; callers learn the
            // outcome only through uploadResult.
            launch {
                val response = api.uploadDocuments(uploadRequests)
                val result = ApiResult.ErrorBodyParser.parse(response)
                val vo = if (result.isSuccessful) {
                    Resource(response.body(), result)
                } else {
                    var body: DocumentUploadResponse? = null
                    try {
                        body = response.errorBody()?.let {
                            ApiClient.retrofit.responseBodyConverter<DocumentUploadResponse>(
                                DocumentUploadResponse::class.java,
                                DocumentUploadResponse::class.java.annotations
                            ).convert(it)
                        }
                    } catch (ex: Exception) {
                        Log.w(
                            TAG,
                            "The below is non-critical unless using the response as an error object."
                        )
                        Log.e(TAG, "Failed to parse error body: ${ex.message}")
                    }
                    Resource(body, result)
                }
                updateLiveData(uploadResult, vo)
            }
        } else {
            // Nothing is launched on this path, so uploadResult keeps whatever clearValue left and
            // the caller should rely on the false return.
            log("All documents previously uploaded. Will skip upload")
        }
        return requestRequired
    }

    companion object {
        /**
         * The mime [String] types that are allowed to be uploaded as documents.
         */
        val allowedMimeTypes = arrayOf(
            "image/jpeg",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "image/png",
            "text/plain",
            "application/rtf",
            "image/tiff"
        )
    }

}
