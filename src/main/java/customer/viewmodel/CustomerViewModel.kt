/*
 * Fetches customer data, linked devices and post-login info through the Retrofit CustomerService
 * and posts each outcome to its own LiveData. Each fetch runs inside launch and turns the status
 * from ApiResult.parse into a Resource. On success the Resource holds response.body(). Otherwise
 * it tries to decode the error body as the same model, and on a failed decode it keeps only the
 * status. Device unlinking posts only the parsed status, through updateLiveData. The public fields
 * are typed as read-only LiveData, and the methods cast them back to MutableLiveData to post.
 */
package customer.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.customer.model.PostAuthInfoResponse
import com.ralrerix.myoldmutual.devicemanagement.model.Device
import customer.api.CustomerService
import retrofit2.Response

class CustomerViewModel(application: Application) : BaseViewModel(application) {
    val service: CustomerService = ApiClient.retrofit.create(CustomerService::class.java)
    /**
     * Each result field is created as MutableLiveData, so the casts before postValue succeed;
     * postValue lets the result be set from whatever thread launch runs on.
     */
    val customerLiveData: LiveData<Resource<Customer>> = MutableLiveData()
    val linkedDevicesLiveData: LiveData<Resource<List<Device>>> = MutableLiveData()
    val deleteDeviceResult: LiveData<ApiResult> = MutableLiveData()
    val postAuthInfoLiveData: LiveData<Resource<PostAuthInfoResponse>> =
        MutableLiveData<Resource<PostAuthInfoResponse>>()
    fun fetchLinkedDevices(customerId: String?) {
        logMessage("Attempting to retrieve linked devices")
        // Called before launch, so the clearing happens before the request is started; getCustomer
        // and getPostAuthInfo do no such reset and keep showing their last value until the new one
        // is posted.
        resetLiveData(linkedDevicesLiveData)
        launch {
            // A null customerId is passed on to the service unchanged.
            val response: Response<List<Device>> = service.getLinkedDevices(customerId)
            val status = ApiResult.parse(response)
            val value: Resource<List<Device>> = if (status.isSuccessful()) {
                Resource(response.body(), status)
            } else {
                // Stays null when there is no error body or it cannot be decoded, so the posted
                // Resource then carries only the status.
                var body: List<Device>? = null
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // The error body may still carry the expected payload
                    try {
                        // Decodes as Array<Device> because List<Device> has no class literal that
                        // keeps the element type; the array is then turned into a list.
                        val converter = ApiClient.retrofit
                            .responseBodyConverter<Array<Device>>(
                                Array<Device>::class.java,
                                Array<Device>::class.java.annotations
                            )
                        // If convert returns null, toList is skipped and body stays null.
                        body = converter.convert(errorBody)?.toList()
                    } catch (exception: Exception) {
                        // A decode failure is caught and logged here, so a non-JSON error body
                        // never stops the status from being posted.
                        Log.w(tag, "The below is non-critical unless using the response as an error object.")
                        Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                    }
                }

                Resource<List<Device>>(body, status)
            }
            (linkedDevicesLiveData as MutableLiveData<Resource<List<Device>>>).postValue(value)
        }
    }

    /**
     * Follows the same success, error-body and post steps as fetchLinkedDevices, but decodes a
     * single Customer.
     */
    fun getCustomer() {
        launch {
            val response: Response<Customer> = service.getCustomer()
            val status = ApiResult.parse(response)
            val value: Resource<Customer> = if (status.isSuccessful()) {
                Resource<Customer>(response.body(), status)
            } else {
                var body: Customer? = null
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        val converter = ApiClient.retrofit
                            .responseBodyConverter<Customer>(
                                Customer::class.java, Customer::class.java.annotations
                            )
                        body = converter.convert(errorBody)
                    } catch (exception: Exception) {
                        Log.w(tag, "The below is non-critical unless using the response as an error object.")
                        Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                    }
                }
                Resource<Customer>(body, status)
            }
            (customerLiveData as MutableLiveData<Resource<Customer>>).postValue(value)
        }
    }

    /**
     * Calls service.getLoginData and posts the outcome to postAuthInfoLiveData, decoding any error
     * body as PostAuthInfoResponse.
     */
    fun getPostAuthInfo() {
        launch {
            val response: Response<PostAuthInfoResponse> = service.getLoginData()
            val status = ApiResult.parse(response)
            val value: Resource<PostAuthInfoResponse> = if (status.isSuccessful()) {
                Resource(response.body(), status)
            } else {
                var body: PostAuthInfoResponse? = null
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        val converter =
                            ApiClient.retrofit.responseBodyConverter<PostAuthInfoResponse>(
                                PostAuthInfoResponse::class.java,
                                PostAuthInfoResponse::class.java.annotations
                            )
                        body = converter.convert(errorBody)
                    } catch (exception: Exception) {
                        Log.w(tag, "The below is non-critical unless using the response as an error object.")
                        Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                    }
                }
                Resource(body, status)
            }
            (postAuthInfoLiveData as MutableLiveData<Resource<PostAuthInfoResponse>>).postValue(value)
        }
    }

    /** Clears the given results before a new request. */
    fun clearState(vararg liveData: LiveData<*>) = clearLiveData(*liveData)

    /**
     * Only the parsed status is recorded, and any response body is ignored; the null ids are
     * passed to unlinkDevice as they are.
     */
    fun deleteLinkedDevice(customerId: String?, deviceId: String?) {
        launch {
            val response: Response<Unit> = service.unlinkDevice(customerId, deviceId)
            updateLiveData(deleteDeviceResult, ApiResult.parse(response))
        }
    }
}
