/*
 * Submits a quote for the given covered members and posts the response, with the parsed call
 * result, to the view model's quoteResult. It then logs an analytics event for the submission. For
 * a failed call, the error body is decoded into the quote response type where possible, and null
 * otherwise.
 */
package app.fenvirio.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.MyRalreRixApplication
import analytics.putBoolean
import analytics.putDecimal
import analytics.putInt
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteRequest
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteResponse

class QuoteSubmitCall(
  private val coveredMembers: List<CoveredMember>,
  private val viewModel: SubmissionViewModel
) {
  suspend fun run() {
    // The premium is computed once and reused by the analytics event below.
    val request = FenviRioQuoteRequest(
      totalPremium = coveredMembers.calculateTotalPremium(),
      coveredMembers = coveredMembers
    )
    val response = viewModel.apiService.submitQuote(request)

    val liveData = viewModel.quoteResult
    val result = ApiResult.ErrorBodyParser.parse(response)
    val body = if (result.isSuccess) response.body() else {
      response.errorBody()?.let { errorBody ->
        try {
          ApiClient.retrofit.responseBodyConverter<FenviRioQuoteResponse>(
            FenviRioQuoteResponse::class.java,
            FenviRioQuoteResponse::class.java.annotations
          ).convert(errorBody)
        } catch (e: Exception) {
          Log.w(viewModel.tag, "The below is non-critical unless using the response as an error object.")
          Logger.d("Failed to parse error body: ", e.message, "message", viewModel.tag)
          null
        }
      }
    }
    (liveData as MutableLiveData<Resource<FenviRioQuoteResponse>>).postValue(Resource(body, result))

    MyRalreRixApplication.firebaseAnalytics.logEvent("fenvirio_quote_submitted") {
      // Success follows the HTTP status, not the parsed result that was posted.
      putBoolean("success", response.isSuccessful)
      putDecimal("premium", request.totalPremium)
      // Counts top-level covered members only, unlike the application event, which also adds each
      // member's related members.
      putInt("member_count", request.coveredMembers.size)
    }
  }
}
