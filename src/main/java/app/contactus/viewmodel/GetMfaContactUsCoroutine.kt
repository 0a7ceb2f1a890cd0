/*
 * Fetches the MFA contact details and publishes them to mfaContactUs, wrapped in a Resource with
 * the parsed ApiResult. A failed call's error body is converted with Retrofit into MfaContactUs
 * itself, so an error response shaped like the normal one still yields data. A conversion
 * exception is logged and leaves the data null.
 */
package app.contactus.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.contactus.model.MfaContactUs

suspend fun ContactUsViewModel.getMfaContactUsCoroutine() {
    val response = repository.getMfaContactUs()
    val apiResult = ApiResult.ErrorBodyParser.parse(response)
    val resource = if (apiResult.isSuccessful) Resource(response.body(), apiResult)
        else Resource(
            try {
                response.errorBody()?.let {
                    ApiClient.retrofit.responseBodyConverter<MfaContactUs>(
                        MfaContactUs::class.java, MfaContactUs::class.java.annotations
                    ).convert(it)
                }
            } catch (e: Exception) {
                Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                Logger2.error("Failed to parse error body: ", e.message, TAG)
                null
            }, apiResult
        )
    (mfaContactUs as MutableLiveData<Resource<MfaContactUs>>).value = resource
}
