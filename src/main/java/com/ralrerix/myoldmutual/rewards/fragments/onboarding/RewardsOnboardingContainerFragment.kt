/*
 * Builds the pages of the rewards onboarding carousel and decides where the user goes when it
 * ends. onViewCreated requests the onboarding content, and a lifecycle-bound observer group hands
 * the result to OnboardingModelHandler. Every exit marks onboarding complete in the
 * activity-scoped progress view model. Get started and skip open registration with the loaded
 * terms, while showTitle goes back home.
 */
package com.ralrerix.myoldmutual.rewards.fragments.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.onboarding.fragments.OnboardingContainerFragment
import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedCarouselSlide
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.SmartBindingGroup
import app.interop.withCombinedSource
import rewards.onboarding.OnboardingViewModel
import onboardingslide.RewardsOnboardingSlideFragment
import app.onboarding.OnboardingModelHandler
import app.onboarding.OnboardingSlideFragment
import onboarding.OnboardingProgressViewModel
import com.ralrerix.myoldmutual.onboarding.model.VideoSupportedOnboardingContent
import app.result.ResourceObserver

/**
 * Hosts the rewards onboarding slides and routes to registration once they are done.
 */
class RewardsOnboardingContainerFragment : OnboardingContainerFragment() {

    private val onboardingViewModel by viewModels<OnboardingViewModel>()

    /**
     * It is activity-scoped, so other fragments in the same activity can see the completion
     * recorded here.
     */
    private val progressViewModel by activityViewModels<OnboardingProgressViewModel>()

    override fun createPage(position: Int): OnboardingSlideFragment {
        // Each slide must be a VideoSupportedCarouselSlide, or the cast throws ClassCastException.
        val slide = slides[position] as VideoSupportedCarouselSlide

        val page = RewardsOnboardingSlideFragment()
        // maxPosition is the last index, so four slides give positions 0 to 3 and a maxPosition of
        // 3.
        page.arguments = bundleOf(
            "slide" to slide,
            "position" to position,
            "maxPosition" to slides.lastIndex
        )

        return page
    }

    override fun showTitle(screenName: String) {
        // Goes home instead of to registration, but still records completion.
        navigateBackToHome()
        markOnboardingCompleted()

    }

    override fun onGetStartedClicked() {
        navigateToRegistration()
        markOnboardingCompleted()
    }

    override fun onSkipClicked() {
        navigateToRegistration()
        markOnboardingCompleted()
    }

    private fun markOnboardingCompleted() {
        progressViewModel.completeOnboarding()
    }

    private fun navigateBackToHome() {
        getNavController().navigateToDestination(R.id.action_global_backTo_homeViewFragment)
    }

    private fun navigateToRegistration() {
        // termsAndConditions must already be loaded, because a null value makes !! throw
        // NullPointerException instead of navigating.
        getNavController().navigateWithDefaultOptions(
                R.id.rewardsRegistrationFragment, bundleOf(
                "termsAndConditionsContent" to (termsAndConditions!!)
        )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The trailing predicate is true while no slides or no terms are loaded, and it is passed
        // to fetchWithDefaults together with the content fetch and its observer.
        fetchWithDefaults(
            fetchData = onboardingViewModel::getOnboardingContent,
            callback = OnboardingContentObserver()
        ) {
            slides.isEmpty() || termsAndConditions == null
        }
        super.onViewCreated(view, savedInstanceState)
    }

    inner class OnboardingContentObserver : SmartBindingGroup(
            viewLifecycleOwner,
            ResourceObserver<VideoSupportedOnboardingContent>(OnboardingModelHandler(this@RewardsOnboardingContainerFragment))
                .withCombinedSource(onboardingViewModel.onboardingContent)
    )

}
