/*
 * Fetches the latest app terms and conditions and submits the user's choice. Each request posts a
 * loading state first, then runs inside launchCoroutine and publishes its outcome as a Resource in
 * LiveData. submitAcceptance reads the version from termsResult, so a fetch must have delivered a
 * body before acceptance is submitted.
 */
package viewmodel.termsandconditions

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService

class AppTermsAndConditionsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Re-read from termsResult on every access, so it stays null until a fetched value carries
     * terms with a version.
     */
    val version: Int?
    get() {
        return termsResult.value?.value?.termsAndConditions?.version
    }

    val termsService = ApiClient.retrofit.create(TermsAndConditionsService::class.java)

    val termsResult: LiveData<Resource<TermsAndConditionsResponse>> =
        MutableLiveData<Resource<TermsAndConditionsResponse>>()

    val acceptedResult: LiveData<Resource<HasAcceptedTermsAndConditionsResponse>> =
            MutableLiveData<Resource<HasAcceptedTermsAndConditionsResponse>>()

    val submitResult: LiveData<Resource<SubmissionResult>> =
        MutableLiveData<Resource<SubmissionResult>>()

    fun submitAcceptance() {
        val version: Int? = version
        // Fails fast when no version is loaded, for example before any fetch has delivered a
        // value.
        if (version == null) throw NullPointerException("Version for ${"Terms and Conditions"} is not available.")
        submitTermsAndConditions(Submission.Choice.ACCEPT, version)
    }

    fun fetchLatestTermsAndConditions() {
        logMessage("Getting latest application terms and conditions...")
        postLoading(termsResult)
        launchCoroutine {
            val response = termsService.getLatestTermsAndConditions()
            // The parsed status, not the raw HTTP code, decides whether the body or the converted
            // error body becomes the value.
            val status = ApiResult.ErrorBodyParser.parse(response)
            val resource =
                if (status.isSuccessful) Resource(
                    response.body(), status
                )
                else Resource(
                    try {
                        // The error body is converted with the same Retrofit converter as a
                        // success, so callers may still read fields from it.
                        response.errorBody()
                            ?.let {
                                ApiClient.retrofit.responseBodyConverter<TermsAndConditionsResponse>(
                                        TermsAndConditionsResponse::class.java,
                                        TermsAndConditionsResponse::class.java.annotations
                                    )
                                    .convert(it)
                            }
                    }
                    catch (e: Exception) {
                        // A conversion failure is logged and becomes a null value, but the status
                        // is still posted so observers see the failure.
                        Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                        Logger2.log("Failed to parse error body: ", e.message, "message", TAG)
                        null
                    },
                    status
                )
            termsResult.asMutableResource().postValue(resource)
        }
    }

    fun submitTermsAndConditions(
        choice: Submission.Choice,
        version: Int
    ) {
        logMessage("Submitting terms and conditions...")
        postLoading(submitResult)
        launchCoroutine {
            val response = termsService.submit(Submission(choice, version))
            // Unlike the fetch, the status here is parsed from the raw HTTP status code alone, and
            // the whole response is wrapped in SubmissionResult.
            postResult(
                submitResult,
                Resource(SubmissionResult(response), ApiResult.ErrorBodyParser.parse(response.raw().code))
            )
        }
    }
}
