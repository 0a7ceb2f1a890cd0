/*
 * Builds an application request from a quote reference, covered members, beneficiaries and payment
 * details, submits it, and posts the outcome to the view model's applicationResult. For a failed
 * call, the error body is converted into the response type where possible, and null otherwise.
 * After posting, an analytics event records whether the call succeeded, the premium, and the
 * member and beneficiary counts.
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
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationRequest
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationResponse
import com.ralrerix.myoldmutual.fenvirio.model.PaymentInformation

@Suppress("DEPRECATION")
class ApplicationSubmitCall(
  private val reference: String,
  private val coveredMembers: List<CoveredMember>,
  private val beneficiaries: List<Beneficiary>,
  private val paymentInformation: PaymentInformation,
  private val viewModel: SubmissionViewModel
) {
  suspend fun run() {
    // The total premium is computed once here and reused by the analytics event below, so the
    // request and the event carry the same figure.
    val request = FenviRioApplicationRequest(
      quoteNumber = reference,
      totalPremium = coveredMembers.calculateTotalPremium(),
      coveredMembers = coveredMembers,
      beneficiaries = beneficiaries,
      paymentInformation = paymentInformation
    )

    val response = viewModel.apiService.submitApplication(request)

    val liveData = viewModel.applicationResult
    val result = ApiResult.ErrorBodyParser.parse(response)
    val body = if (result.isSuccess) response.body() else {
      response.errorBody()?.let { errorBody ->
        try {
          ApiClient.retrofit.responseBodyConverter<FenviRioApplicationResponse>(
            FenviRioApplicationResponse::class.java,
            FenviRioApplicationResponse::class.java.annotations
          ).convert(errorBody)
        } catch (e: Exception) {
          Log.w(viewModel.tag, "The below is non-critical unless using the response as an error object.")
          Logger.d("Failed to parse error body: ", e.message, "message", viewModel.tag)
          null
        }
      }
    }
    (liveData as MutableLiveData<Resource<FenviRioApplicationResponse>>).postValue(Resource(body, result))

    MyRalreRixApplication.firebaseAnalytics.logEvent("fenvirio_application_submitted") {
      // Success here follows the HTTP status via isSuccessful, not the parsed result that goes
      // into the posted Resource.
      putBoolean("success", response.isSuccessful)
      putDecimal("premium", request.totalPremium)
      // Each covered member counts once, plus each of its related members. For example, two
      // members with three and zero related members give 4 + 1 = 5.
      putInt("member_count", request.coveredMembers.sumBy { it.relatedCoveredMembers.size + 1 })
      putInt("beneficiary_count", request.beneficiaries.size)
    }
  }
}
