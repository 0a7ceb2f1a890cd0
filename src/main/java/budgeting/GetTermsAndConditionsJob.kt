/*
 * Fetches the latest Terms & Conditions and publishes them on termsAndConditions as a Resource
 * paired with the parsed ApiResult. The parsed result alone chooses between the success and error
 * branches.
 */
package budgeting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

/**
 * @delegate job to get [TermsAndConditions].
 */
internal suspend fun BudgetingViewModel.GetTermsAndConditionsJob() {
  val mutableLiveData = termsAndConditions as MutableLiveData

  val response = termsRepository.getLatestTermsAndConditions()
  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseGetTermsAndConditions: Resource<TermsAndConditions> =
    when {
      result.isSuccessful() -> {
        // The success body is a wrapper, and only its termsAndConditions field is kept; a null
        // body gives null data.
        Resource(response.body()?.termsAndConditions, result)
      }
      else -> {
        Resource(
          response.errorBody()?.let {
            try {
              // Here the error body is converted straight to TermsAndConditions, not to the
              // wrapper type read on success.
              ApiClient.retrofit.responseBodyConverter<TermsAndConditions?>(
                TermsAndConditions::class.java,
                TermsAndConditions::class.java.annotations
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

  mutableLiveData.value = responseGetTermsAndConditions
}
