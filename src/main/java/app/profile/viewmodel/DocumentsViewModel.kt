package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.DocumentsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.DocumentSection
import loading.LoaderHolder

/** The customer's documents, in year sections (GET api/v2/documents). */
class DocumentsViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(DocumentsApi::class.java)

    val documentsResult: LiveData<Resource<List<DocumentSection>>> = MutableLiveData()

    fun showLoader(message: String) = LoaderHolder.show(message)

    suspend fun loadDocuments() {
        updateLiveData(documentsResult, Resource(repository.fetchDocuments()))
    }
}
