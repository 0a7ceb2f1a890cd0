/*
 * Holds the onboarding slides LiveData and the Retrofit OnboardingApi that FetchOnboardingContent
 * reads. getOnboardingContent starts that fetch through the base view model's launch.
 */
package insure.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.insure.model.CarouselSlide
import app.network.ApiClient
import app.remoteapi.OnboardingApi
import app.result.Resource
import kotlinx.coroutines.Dispatchers

class InsureChatbotViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Exposed read-only; FetchOnboardingContent writes it by casting it back to MutableLiveData.
     */
    val onboardingContent: LiveData<Resource<List<CarouselSlide>>> = MutableLiveData()

    val chatbotApi = ApiClient.retrofit.create(OnboardingApi::class.java)

    /** Loads the slides into [onboardingContent]; set on the main thread. */
    fun getOnboardingContent() {
        launch(Dispatchers.Main) { FetchOnboardingContent(this@InsureChatbotViewModel).invokeSuspend() }
    }

}
