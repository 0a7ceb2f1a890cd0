/*
 * Sends a feedback item to the server and publishes the outcome to feedbackResponse as a Resource
 * with the parsed ApiResult. Items whose model is not the matched category make no request and
 * leave feedbackResponse unchanged.
 */
package app.contactus.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.contactus.model.feedback.FeedbackResponse
import com.ralrerix.myoldmutual.contactus.model.feedback.RewardsFeedbackRequest
import contactus.serializers.ContactUsItem

suspend fun ContactUsViewModel.sendFeedbackCoroutine(feedbackRequest: ContactUsItem) {
    // Only the rewards category is sent
    val response = when (feedbackRequest.getModel()) {
        // Matches the third SupportCategory constant by position, so reordering the enum changes
        // which category is sent. A matching item must be a RewardsFeedbackRequest or the cast
        // throws.
        SupportCategory.values()[2] -> repository.submitRewardsFeedback((feedbackRequest as RewardsFeedbackRequest))
        else -> null
    }
    if (response != null) {
        val apiResult = ApiResult.ErrorBodyParser.parse(response)
        // On failure the error body is converted into FeedbackResponse; if that throws, the data
        // stays null.
        val resource = if (apiResult.isSuccessful) Resource(response.body(), apiResult)
            else Resource(
                try {
                    response.errorBody()?.let {
                        ApiClient.retrofit.responseBodyConverter<FeedbackResponse>(
                            FeedbackResponse::class.java, FeedbackResponse::class.java.annotations
                        ).convert(it)
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                    Logger2.error("Failed to parse error body: ", e.message, TAG)
                    null
                }, apiResult )
        (feedbackResponse as MutableLiveData<Resource<FeedbackResponse>>).value = resource
    }
}
