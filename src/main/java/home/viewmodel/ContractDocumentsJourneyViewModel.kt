/*
 * Loads the contract documents for a policy and holds the state of one document journey: the
 * chosen document and a PolicyValues object that is filled in step by step. load stores the policy
 * number in that object before fetching. reset clears the posted list, every field of the object
 * and the selection. document and policyValues are read-only views of selectedDocument and
 * request.
 */
package home.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.logging.Logger as LogHelper
import app.network.ApiClient
import app.network.ApiResult
import app.home.PolicyDocumentApi
import app.result.Resource
import com.ralrerix.myoldmutual.home.model.ContractDocument
import ixdetix.PolicyValues
import retrofit2.Response

class ContractDocumentsJourneyViewModel(application: Application) :
    BaseViewModel(application) {
    val repository: PolicyDocumentApi = ApiClient.retrofit.create(PolicyDocumentApi::class.java)
    val documentsLiveData: LiveData<Resource<List<ContractDocument>>> = MutableLiveData()
    /**
     * Set by the caller; reset sets it back to null.
     */
    var selectedDocument: ContractDocument? = null
    val document: ContractDocument?
        get() = selectedDocument
    /**
     * Never reassigned, so reset clears its fields in place, and anyone holding policyValues sees
     * the cleared values.
     */
    val request = PolicyValues()
    val policyValues: PolicyValues
        get() = request
    /**
     * Call this between journeys. Otherwise the fields from the last journey, such as isElite set
     * to true, carry over into the next one.
     */
    fun reset() {
        resetLiveData(documentsLiveData)
        request.name = null
        request.date = null
        request.travelingDate = null
        request.returnDate = null
        request.countryOfTravel = null
        request.selectedAssetId = null
        request.isElite = false
        request.documentName = null
        request.policyNumber = null
        selectedDocument = null
    }

    /** Loads the documents of [policyNumber], which the later requests are made for. */
    fun load(policyNumber: String) {
        // Stored before the fetch, so the journey's later requests see the policy number even
        // while the list is still loading.
        request.policyNumber = policyNumber
        getDocuments(policyNumber)
    }

    fun getDocuments(contractId: String?) {
        launch {
            // A null contractId is turned into an empty string by orEmpty, because the API takes a
            // non-null String.
            val response: Response<List<ContractDocument>> = repository.fetchPolicyDocuments(contractId.orEmpty())
            val status = ApiResult.parse(response)
            val value: Resource<List<ContractDocument>> = if (status.isSuccessful()) {
                Resource(response.body(), status)
            } else {
                var body: List<ContractDocument>? = null
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        // Uses Array<ContractDocument> because a List type has no class literal
                        // that keeps its element type.
                        val converter = ApiClient.retrofit
                            .responseBodyConverter<Array<ContractDocument>>(
                                Array<ContractDocument>::class.java,
                                Array<ContractDocument>::class.java.annotations
                            )
                        // A null result from convert leaves body null, and the Resource then
                        // carries only the status.
                        body = converter.convert(errorBody)?.toList()
                    } catch (exception: Exception) {
                        Log.w(tag, "The below is non-critical unless using the response as an error object.")
                        LogHelper.log("Failed to parse error body: ", exception.message, "message", tag)
                    }
                }
                Resource<List<ContractDocument>>(body, status)
            }
            (documentsLiveData as MutableLiveData<Resource<List<ContractDocument>>>).postValue(value)
        }
    }
}
