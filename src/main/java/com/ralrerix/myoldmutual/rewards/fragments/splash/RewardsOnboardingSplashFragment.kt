/*
 * Provides the callbacks behind the rewards onboarding splash screen, split between two
 * fragment-scoped view models and the navigation graph. Splash content is fetched through
 * SplashViewModel and exposed as LiveData, and it counts as present once that LiveData holds any
 * value. Enrollment is handed to OnboardingViewModel. "Get started" moves to the onboarding
 * container and logs an analytics event, and a preference write marks the first-time splash as
 * seen.
 */
package com.ralrerix.myoldmutual.rewards.fragments.splash

import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.splash.models.SplashContent
import rewards.onboarding.OnboardingViewModel
import app.feedback.UserPreferences
import app.result.Resource
import splash.SplashViewModel
import analytics.analyticsParams
import wj.BaseFragment
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

class RewardsOnboardingSplashFragment : BaseFragment(), UserPreferences {
    private val onboardingViewModel by viewModels<OnboardingViewModel>()
    private val splashContentViewModel by viewModels<SplashViewModel>()
    override val screenName: String
        get() = "rewards_onboarding_splash"

    override fun onGetStarted() {
        navigateToDestination(getNavController(), R.id.rewardsOnboardingContainerFragment)

        // Log get started button as selected content
        val bundle = analyticsParams(
            "content_type", "rewards_onboarding",
            "item_id", "button"
        ).bundle
        MyRalreRixApplication.analytics.logEvent("select_content", bundle)
    }

    override fun onEnroll() {
        // Enroll receives the view model's own content and result holder, so the outcome lands in
        // onboardingViewModel.enrollmentResult.
        onboardingViewModel.enroll(
            onboardingViewModel.onboardingContent,
            onboardingViewModel.enrollmentResult
        )
    }

    /**
     * Any Resource in the LiveData, whatever its state, makes this false; only an unset value
     * counts as missing.
     */
    override fun isSplashContentMissing(): Boolean =
        splashContentViewModel.splashContentLiveData.value == null

    override fun fetchSplashContent() {
        splashContentViewModel.getOnboardingContent()
    }

    override fun navigateToHome() {
        navigateToDestination(getNavController(), R.id.action_global_into_homeViewFragment)
    }

    override fun getSplashContentLiveData(): LiveData<Resource<SplashContent>> =
        splashContentViewModel.splashContentLiveData

    override fun onFirstTimeSplashShown() {
        // This writes false under firstTimeRewardsSplashUser, and nothing in this class sets it
        // back to true.
        setBooleanPreference("firstTimeRewardsSplashUser", false)
    }
}
