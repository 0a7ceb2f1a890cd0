/*
 * Asks the terms repository whether the user has accepted the Terms & Conditions and posts the
 * answer on hasAcceptedTerms. ApiResult.ErrorBodyParser classifies the response. On success the
 * body is kept; on failure the error body is read as the same response type.
 */
package budgeting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse

/**
 * @delegate job to check if the user has accepted the Terms & Conditions.
 */
internal suspend fun BudgetingViewModel.GetHasAcceptedTermsJob() {
  val mutableLiveData = hasAcceptedTerms as MutableLiveData

  val response = termsRepository.fetchHasAcceptedTerms()
  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseHasAcceptedTerms: Resource<HasAcceptedTermsAndConditionsResponse> =
    when {
      result.isSuccessful() -> {
        Resource(response.body(), result)
      }
      else -> {
        Resource(
          response.errorBody()?.let {
            try {
              ApiClient.retrofit.responseBodyConverter<HasAcceptedTermsAndConditionsResponse?>(
                HasAcceptedTermsAndConditionsResponse::class.java,
                HasAcceptedTermsAndConditionsResponse::class.java.annotations
              ).convert(it)
            } catch (e: Exception) {
              Log.w(
                TAG, "The below is non-critical unless using the response as an " +
                "error object."
              )

              Logger.e(TAG, "Failed to parse error body: ${e.message}")
              null
            }
          }, result
        )
      }
    }

  // Assigning value directly, rather than posting it, means this must run on the main thread,
  // which LiveData.setValue checks.
  mutableLiveData.value = responseHasAcceptedTerms
}
