/*
 * Requests the latest terms and posts the outcome to latestTerms as a Resource built with the
 * response's ErrorBodyParser. A successful response carries the body's termsAndConditions, which
 * may be null. Otherwise the error body is converted into TermsAndConditions with Retrofit's
 * converter. If that conversion throws, the failure is logged and the data stays null.
 */
package app.fenvirio.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

internal suspend fun FenviRioDeclarationsViewModel.LatestTermsCoroutine() {
    val data = latestTerms

    val response = repository.getLatestTermsAndConditions()

    // The cast holds because latestTerms is created as a MutableLiveData. postValue hands the
    // value to the main thread.
    ApiResult.ErrorBodyParser.from(response).run {
        (data as MutableLiveData<Resource<TermsAndConditions>>).postValue(
            when {
                isSuccessful() -> Resource(response.body()?.termsAndConditions, this)

                else -> Resource(response.errorBody()?.run {
                    try {
                        ApiClient.retrofit.responseBodyConverter<TermsAndConditions>(
                            TermsAndConditions::class.java,
                            TermsAndConditions::class.java.annotations,
                        ).convert(this)
                    } catch (e: Exception) {
                        Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                        Logger2.log("Failed to parse error body: ", e.message, "message", TAG)
                        null
                    }
                }, this)
            }
        )
    }
}
