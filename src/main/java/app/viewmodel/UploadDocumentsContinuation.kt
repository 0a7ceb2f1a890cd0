package app.viewmodel

import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.ClaimsDocument
import com.ralrerix.myoldmutual.profile.model.ClaimsDocumentUploadRequest
import kotlin.coroutines.Continuation

/**
 * Uploads [documents] under the service request [reference] (a new one when null); the outcome goes
 * to [DocumentUploadViewModel.uploadResult].
 */
class UploadDocumentsContinuation(
    private val viewModel: DocumentUploadViewModel,
    private val documents: List<ClaimsDocument>,
    private val reference: String?,
    completion: Continuation<*>?
) : Coroutine {
    override suspend fun invoke() {
        val response = viewModel.claimsApi.uploadClaimsDocument(ClaimsDocumentUploadRequest(documents, reference))
        viewModel.updateLiveData(viewModel.uploadResult, Resource(response))
    }
}
