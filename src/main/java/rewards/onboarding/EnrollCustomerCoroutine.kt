/*
 * Submits a rewards enrolment request, wraps the HTTP response in a Resource, publishes it on
 * enrollmentResult, then logs an analytics event. On a successful result the Resource holds the
 * response body. Otherwise it holds the error body decoded through the shared Retrofit converter,
 * or null when there is no error body or decoding fails.
 */
package rewards.onboarding

import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.logging.Logger as Logger2

import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.onboarding.RewardsEnrollmentRequest

import com.ralrerix.myoldmutual.MyRalreRixApplication
import app.analytics.AnalyticsParams

internal suspend fun OnboardingViewModel.enrollCustomerCoroutine(request: RewardsEnrollmentRequest) {
    val response = this.repository.enrollCustomer(request)
    val result = ApiResult.ErrorBodyParser.fromResponse(response)

    (enrollmentResult as MutableLiveData<Resource<BaseRewardsCustomerResponse>>).value = (result.takeIf { it.isSuccess() }?.let {
        Resource(response.body(), it)
    }
        ?: Resource(
            response.errorBody()?.let {
                // Decoding into the success model lets callers read server error details through
                // the same type.
                try {
                    ApiClient.retrofit.responseBodyConverter<BaseRewardsCustomerResponse>(
                        BaseRewardsCustomerResponse::class.java,
                        BaseRewardsCustomerResponse::class.java.annotations
                    ).convert(it)
                } catch (e: Exception) {
                    // The failure is logged and swallowed, so the LiveData still receives a
                    // Resource carrying the error result.
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.logError("Failed to parse error body: ", e.message, tag)
                    null
                }
            },
            result
        )

    )

    val params = AnalyticsParams()
    // Records HTTP-level success, so a 2xx response logs true and a 400 logs false.
    params.param("success", response.isSuccessful)

    MyRalreRixApplication.analytics.logEvent("rewards_registration_submission", params.bundle)
}
