package rewards.onboarding

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel

import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedOnboardingContent
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse

import app.network.ApiClient
import app.result.Resource

import app.api.RewardsApi

class OnboardingViewModel(application: Application) : BaseViewModel(application) {

    val repository: RewardsApi = ApiClient.retrofit.create(RewardsApi::class.java)

    /**
     * Exposed as read-only LiveData; the coroutine extensions cast back to MutableLiveData to set
     * values, so both fields must stay MutableLiveData.
     */
    val onboardingContent: LiveData<Resource<VideoSupportedOnboardingContent>> = MutableLiveData()

    val enrollmentResult: LiveData<Resource<BaseRewardsCustomerResponse>> = MutableLiveData()
}
