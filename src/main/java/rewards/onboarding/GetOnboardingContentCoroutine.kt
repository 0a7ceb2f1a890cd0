/*
 * Fetches onboarding content and publishes it on onboardingContent as a Resource paired with the
 * parsed ApiResult. A successful result carries the response body. Any other result carries the
 * error body decoded as VideoSupportedOnboardingContent, or null if there is no error body or
 * decoding throws.
 */
package rewards.onboarding

import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.logging.Logger as Logger2

import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedOnboardingContent

internal suspend fun OnboardingViewModel.getOnboardingContentCoroutine() {
    val response = this.repository.getOnboardingContent()
    val result = ApiResult.ErrorBodyParser.fromResponse(response)

    (onboardingContent as MutableLiveData<Resource<VideoSupportedOnboardingContent>>).value = (result.takeIf { it.isSuccess() }?.let {
        Resource(response.body(), it)
    }
        ?: Resource(
            response.errorBody()?.let {
                try {
                    ApiClient.retrofit.responseBodyConverter<VideoSupportedOnboardingContent>(
                        VideoSupportedOnboardingContent::class.java,
                        VideoSupportedOnboardingContent::class.java.annotations
                    ).convert(it)
                } catch (e: Exception) {
                    // A decoding failure is logged and swallowed, so observers still get a
                    // Resource holding the error result.
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.logError("Failed to parse error body: ", e.message, tag)
                    null
                }
            },
            result
        )
    )
}
