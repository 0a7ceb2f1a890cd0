/*
 * Fetches the latest terms and conditions and posts them, wrapped together with the parsed API
 * result, to the view model's terms LiveData. On success the body's terms become the value. On
 * failure the error body is converted to the same terms type where possible, and a failed
 * conversion is only logged. Unless the API call itself throws, exactly one Resource is posted, so
 * observers get an outcome for errors too.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

/**
 * Get the latest version of terms and conditions.
 */
internal class TermsLatestCoroutine(
    viewModel: TermsAndConditionsViewModel,
    completion: kotlin.coroutines.Continuation<*>? = null
) : Coroutine {

    private val viewModelRef = viewModel


    override suspend operator fun invoke() {
        val liveData = viewModelRef.termsResult
        val response = viewModelRef.termsApi.getLatestTermsAndConditions()
        val apiResult: ApiResult = ApiResult.ErrorBodyParser.parse(response)

        val resource = if (apiResult.isSuccess) {
            // A successful response with no body or no terms still posts a Resource, just with a
            // null value.
            Resource(response.body()?.termsAndConditions, apiResult)
        } else {
            var error: TermsAndConditions? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    // The converter comes from the shared Retrofit instance, so the error body is
                    // read with the same converter setup as normal responses.
                    val converter = ApiClient.retrofit.responseBodyConverter<TermsAndConditions>(
                        TermsAndConditions::class.java,
                        TermsAndConditions::class.java.annotations
                    )
                    error = converter.convert(errorBody)
                } catch (e: Exception) {
                    Log.w(
                        viewModelRef.tag,
                        "The below is non-critical unless using the response as an error object."
                    )
                    Logger2.log("Failed to parse error body: ", e.message, "message", viewModelRef.tag)
                }
            }

            Resource(error, apiResult)
        }

        // The cast relies on termsResult having been created as a MutableLiveData in the view
        // model. postValue hands the value to the main thread, so this may run off it.
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Resource<TermsAndConditions>>).postValue(resource)
    }
}
