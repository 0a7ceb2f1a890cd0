package rewards.onboarding

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel

import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedOnboardingContent
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse

import app.network.ApiClient
import app.result.Resource

import api.RewardsApi
import com.ralrerix.myoldmutual.rewards.model.onboarding.RewardsEnrollmentRequest
import kotlinx.coroutines.Dispatchers

class OnboardingViewModel(application: Application) : BaseViewModel(application) {

    val repository: RewardsApi = ApiClient.retrofit.create(RewardsApi::class.java)

    /**
     * Exposed as read-only LiveData; the coroutine extensions cast back to MutableLiveData to set
     * values, so both fields must stay MutableLiveData.
     */
    val onboardingContent: LiveData<Resource<VideoSupportedOnboardingContent>> = MutableLiveData()

    val enrollmentResult: LiveData<Resource<BaseRewardsCustomerResponse>> = MutableLiveData()

    // The coroutines set their LiveData's value, so they run on the main thread.
    fun getOnboardingContent() {
        launch(Dispatchers.Main) { getOnboardingContentCoroutine() }
    }

    fun enrollCustomer(request: RewardsEnrollmentRequest) {
        launch(Dispatchers.Main) { enrollCustomerCoroutine(request) }
    }

    /** Starts enrolment afresh: the last result is cleared and the content the form needs is loaded. */
    fun enroll(content: LiveData<Resource<VideoSupportedOnboardingContent>>, result: LiveData<Resource<BaseRewardsCustomerResponse>>) {
        clear(result)
        if (content.value?.isSuccessful != true) getOnboardingContent()
    }
}
