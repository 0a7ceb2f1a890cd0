package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api2.AuthenticationApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.core.authentication.model.OtpResponse
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberError
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberRequest
import customer.api.CustomerService
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The one-time PIN step of changing the cellphone number: verifies the PIN (which saves the number)
 * and resends it. Error bodies are read with the success model, as the other profile view models do.
 */
class ChangeCellphoneNumberViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(CustomerService::class.java)
    private val authRepository = ApiClient.retrofit.create(AuthenticationApi::class.java)

    /** The latest one-time PIN session; each verify or resend answer replaces it. */
    var otpResponse: OtpResponse? = null

    val updateCellphoneResult: LiveData<Resource<UpdateCellphoneNumberError>> = MutableLiveData()
    val resendOtpResult: LiveData<Resource<ResendOneTimePinResponse>> = MutableLiveData()

    fun updateCellphoneNumber(cellphoneNumber: String, oneTimePin: String) {
        viewModelScope.launch {
            val response = repository.updateCellphoneNumber(
                UpdateCellphoneNumberRequest(cellphoneNumber, oneTimePin, requireNotNull(otpResponse))
            )
            (updateCellphoneResult as MutableLiveData).value = toResource(response, UpdateCellphoneNumberError::class.java)
        }
    }

    fun resendOtp(cellphoneNumber: String) {
        viewModelScope.launch {
            val response = authRepository.resendOneTimePin(ResendOneTimePinRequest(cellphoneNumber, requireNotNull(otpResponse)))
            (resendOtpResult as MutableLiveData).value = toResource(response, ResendOneTimePinResponse::class.java)
        }
    }

    private fun <T> toResource(response: Response<T>, type: Class<T>): Resource<T> {
        val apiResult = ApiResult.parse(response)
        if (apiResult.isSuccessful()) return Resource(response.body(), apiResult)
        val error = try {
            response.errorBody()?.let { ApiClient.retrofit.responseBodyConverter<T>(type, type.annotations).convert(it) }
        } catch (e: Exception) {
            logError("Failed to parse error body: ${e.message}")
            null
        }
        return Resource(error, apiResult)
    }
}
