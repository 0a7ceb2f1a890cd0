package app.viewmodel

import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.DeceasedStatusRequest
import kotlin.coroutines.Continuation

/**
 * Asks whether the person with [idNumber] is recorded as deceased; the answer goes to
 * [ManagementViewModel.deceasedStatusResult].
 */
class FetchDeathStatusContinuation(
    private val viewModel: ManagementViewModel,
    private val idNumber: String,
    completion: Continuation<*>?
) : Coroutine {
    override suspend fun invoke() {
        val response = viewModel.claimsApi.fetchDeceasedStatus(DeceasedStatusRequest(idNumber))
        viewModel.updateLiveData(viewModel.deceasedStatusResult, Resource(response))
    }
}
