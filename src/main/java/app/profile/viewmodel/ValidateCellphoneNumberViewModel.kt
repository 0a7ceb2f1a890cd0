/*
 * Sends a cellphone number to CustomerService and publishes the outcome as a Resource on result.
 * Each call runs in viewModelScope, so it is cancelled when the view model is cleared.
 * ApiResult.parse decides the branch: success wraps the response body, and failure tries to read
 * the error body as the same response type. Both branches pass the ApiResult along in the
 * Resource.
 */
package app.profile.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import customer.api.CustomerService
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.ValidateCellphoneNumberRequest
import com.ralrerix.myoldmutual.profile.model.ValidateCellphoneNumberResponse
import kotlinx.coroutines.launch

class ValidateCellphoneNumberViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(CustomerService::class.java)
    val result: LiveData<Resource<ValidateCellphoneNumberResponse>> = MutableLiveData()

    /** The same as [validateCellphoneNumber]. */
    fun validate(cellphoneNumber: String) = validateCellphoneNumber(cellphoneNumber)

    fun validateCellphoneNumber(cellphoneNumber: String) {
        // viewModelScope dispatches on Dispatchers.Main.immediate, so the later direct value
        // assignments run on the main thread, which LiveData requires.
        viewModelScope.launch {
            val response =
                repository.validateCellphoneNumber(ValidateCellphoneNumberRequest(cellphoneNumber))
            val apiResult = ApiResult.parse(response)
            if (apiResult.isSuccessful()) {
                (result as MutableLiveData<Resource<ValidateCellphoneNumberResponse>>).value =
                    Resource(response.body(), apiResult)
            } else {
                val errorBody = response.errorBody()
                // Stays null when there is no error body or conversion throws, so observers then
                // get a Resource with a null payload beside the failed ApiResult.
                var error: ValidateCellphoneNumberResponse? = null
                if (errorBody != null) {
                    try {
                        // The error body is read with the same converter as a successful response
                        error = ApiClient.retrofit.responseBodyConverter<ValidateCellphoneNumberResponse>(
                            ValidateCellphoneNumberResponse::class.java,
                            ValidateCellphoneNumberResponse::class.java.annotations
                        ).convert(errorBody)
                    } catch (e: Exception) {
                        // A conversion failure is only logged; publishing below still happens.
                        Log.w(tag, "The below is non-critical unless using the response as an error object.")
                        Log.e(tag, "Failed to parse error body: ${e.message}")
                    }
                }
                (result as MutableLiveData<Resource<ValidateCellphoneNumberResponse>>).value =
                    Resource(error, apiResult)
            }
        }
    }
}
