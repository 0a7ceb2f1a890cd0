/*
 * Fetches the privacy policy and publishes it to privacyPolicyResult as a Resource holding the
 * body and the call status; on failure the error body is decoded as a PrivacyPolicy when possible,
 * otherwise null.
 */
package app.renmelix

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy

/**
 * Call Me Back form functions
 */

internal suspend fun RenmeLixViewModel.getPrivacyPolicyContent() {
    val liveData = privacyPolicyResult
    val response = repository.getPrivacyPolicy()
    val apiResult = ApiResult.fromResponse(response)
    val resource = if (apiResult.isSuccess()) {
        Resource(response.body(), apiResult)
    } else {
        // On failure, try to read the error body as the expected model
        var errorBody: PrivacyPolicy? = null
        val body = response.errorBody()
        if (body != null) {
            try {
                // Uses the shared Retrofit instance's converter, so the error body is parsed the
                // same way as a successful one.
                errorBody = ApiClient.retrofit.responseBodyConverter<PrivacyPolicy>(
                    PrivacyPolicy::class.java,
                    PrivacyPolicy::class.java.annotations
                ).convert(body)
            } catch (e: Exception) {
                Log.w(tag, "The below is non-critical unless using the response as an error object.")
                Log.e(tag, "Failed to parse error body: ${e.message}")
            }
        }
        // A failed or unparsable call still publishes its status.
        Resource(errorBody, apiResult)
    }
    (liveData as MutableLiveData).value = resource
}
