/*
 * Loads the latest banking terms and conditions into termsResult and derives from it whether they
 * count as accepted. fetchLatest posts a loading state, runs the request in launchCoroutine, and
 * then publishes a Resource through updateLiveData.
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
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService

class BankingTermsAndConditionsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created once per view model from the shared Retrofit client.
     */
    val termsService = ApiClient.retrofit.create(TermsAndConditionsService::class.java)

    val termsResult: LiveData<Resource<TermsAndConditions>> =
        MutableLiveData<Resource<TermsAndConditions>>()

    //region Return values

    val isLatestAccepted: Boolean
        get() {
            // Acceptance is inferred only from a successful status plus a present value; nothing
            // inside the body is inspected.
            if (termsResult.value?.status?.isSuccessful != true) return false
            if (termsResult.value?.hasValue() != true) return false
            return true
        }

    //endregion

    //region Operations

    fun fetchLatest() {
        logMessage("Getting latest ${"banking terms and conditions"}...")
        postLoading(termsResult)
        launchCoroutine {
            val response = termsService.getLatestBankingTermsAndConditions()
            // On a non-success status, the error body is converted into TermsAndConditions with
            // the success converter.
            val status = ApiResult.ErrorBodyParser.parse(response)
            val resource =
                if (status.isSuccessful) Resource(
                    response.body(),
                    status
                ) else Resource(
                    try {
                        response.errorBody()
                            ?.let {
                                ApiClient.retrofit
                                    .responseBodyConverter<TermsAndConditions>(
                                        TermsAndConditions::class.java,
                                        TermsAndConditions::class.java.annotations
                                    )
                                    .convert(it)
                            }
                    } catch (e: Exception) {
                        // Conversion failures are logged as non-critical and yield a null value
                        // alongside the failing status, which keeps isLatestAccepted false.
                        Log.w(
                            TAG,
                            "The below is non-critical unless using the response as an error object."
                        )
                        Logger2.log("Failed to parse error body: ", e.message, "message", TAG)
                        null
                    },
                    status
                )
            // Published only after the response is fully processed, so observers see loading until
            // a result or an error is ready.
            updateLiveData(termsResult, resource)
        }
    }

    //endregion
}
