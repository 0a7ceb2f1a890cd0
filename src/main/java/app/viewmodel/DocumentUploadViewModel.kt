package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ClaimsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.ClaimsDocumentUploadResponse
import kotlinx.coroutines.Job

/**
 * Uploads a funeral claim's documents (death notice, bank statement, account holder ID, police
 * declaration) in one request.
 */
class DocumentUploadViewModel(application: Application) : BaseViewModel(application) {

    val claimsApi: ClaimsApi = ApiClient.retrofit.create(ClaimsApi::class.java)

    val uploadResult: LiveData<Resource<ClaimsDocumentUploadResponse>> = MutableLiveData()

    fun launchJob(continuation: Coroutine): Job = launch { continuation() }

    companion object {
        /** The mime types a claim document may have. */
        @JvmField
        val ALLOWED_MIME_TYPES = app.withdrawals.DocumentUploadViewModel.allowedMimeTypes
    }
}
