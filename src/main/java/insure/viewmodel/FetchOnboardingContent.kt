/*
 * Fetches the onboarding carousel slides through the chatbot view model's API and sets a Resource
 * of the slide list, with the parsed ApiResult, on onboardingContent. It assigns value directly
 * rather than posting, and LiveData allows that only on the main thread. On failure the error body
 * is converted as an array of slides and turned into a list. A conversion error is logged and
 * leaves the list null.
 */
package insure.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralrerix.myoldmutual.insure.model.CarouselSlide
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource

class FetchOnboardingContent(private val chatbotViewModel: InsureChatbotViewModel) {

    suspend fun invokeSuspend() {
        val liveData = chatbotViewModel.onboardingContent
        val response = chatbotViewModel.chatbotApi.getOnboardingSlides()

        val result = ApiResult.parse(response)

        (liveData as MutableLiveData<Resource<List<CarouselSlide>>>).value = if (result.isSuccessful) {
            val slides = response.body()
            Resource(slides, result)
        } else {
            var slides: List<CarouselSlide>? = null
            response.errorBody()?.let {
                try {
                    slides = ApiClient.retrofit.responseBodyConverter<Array<CarouselSlide>>(
                        Array<CarouselSlide>::class.java,
                        Array<CarouselSlide>::class.java.annotations
                    ).convert(it)?.toList()
                } catch (e: Exception) {
                    Log.w(
                        chatbotViewModel.TAG,
                        "The below is non-critical unless using the response as an error object."
                    )
                    Logger2.logError(
                        "Failed to parse error body: ", e.message, "message",
                        chatbotViewModel.TAG
                    )
                }
            }

            Resource(slides, result)
        }
    }

}
