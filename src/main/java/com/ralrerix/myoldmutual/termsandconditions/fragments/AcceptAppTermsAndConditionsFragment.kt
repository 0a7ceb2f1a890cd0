/*
 * Accepts or rejects the terms for a logged-in session and routes the user onward. Accepting
 * clears any earlier banner, shows loading and submits through the view model. The outcome comes
 * back through acceptResultState, which logs analytics and then navigates, shows a banner or
 * rejects. Rejecting ends the session. hasAcceptedState moves on at once if the user has already
 * accepted. Both observers are bound in onViewCreated to the view's lifecycle.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.config.AppConfig
import app.feedback.SmartBindingGroup
import app.fragment.ext.dismissBanner as dismissBanners
import app.fragment.ext.getNavController
import app.fragment.ext.getMainActivity
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.interop.createCombinedLiveData
import app.result.ResourceObserver
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.EnableBiometricAuthenticationFragment
import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionError
import app.feedback.showErrorIdDefault

internal class AcceptAppTermsAndConditionsFragment : AcceptAppTermsAndConditionsBaseFragment() {

    /**
     * Id of the service-unavailable banner last shown, kept so the next attempt or result can
     * dismiss it first.
     */
    private var errorBanner: Int? = null

    override fun onAcceptTerms() {
        dismissBanners(errorBanner)
        setLoading(loading = true)
        viewModel.submitAcceptance()
    }

    /**
     * Deactivates the swipe gesture before ending the session, since the same gesture also leads
     * back here.
     */
    override fun onRejected() {
        getMainActivity().swipeLayout.deactivate()
        AppConfig.instance.endSession(false, true)
    }

    /**
     * A missing response body counts as not accepted, so nothing happens unless the flag is
     * explicitly true.
     */
    private val hasAcceptedState = ResourceObserver<HasAcceptedTermsAndConditionsResponse> { response ->
        val hasAccepted =
            response.data?.hasAcceptedTermsAndConditions ?: false
        if (hasAccepted) {
            navigateAfterAccept()
        }
    }

    /**
     * Dismisses any earlier banner before handling the new result, so at most one
     * service-unavailable banner stays visible.
     */
    private val acceptResultState = ResourceObserver<SubmissionResult> { response ->
        dismissBanners(errorBanner)
        if (response.status.isSuccess()) {
            val acceptResult = response.requireValue()
            if (acceptResult.accepted) {
                Analytics.logEvent(
                    MyRalreRixApplication.analytics,
                    "accept_terms_and_conditions_success"
                )
                // Loading is cleared before navigating away; in every other branch it is cleared
                // after the error handling.
                setLoading(loading = false)
                // With promptBiometrics true, the user goes to biometric setup first; otherwise
                // they go straight to navigateAfterAccept's destination.
                val promptBiometrics = arguments?.getBoolean("promptBiometrics", false) ?: false
                if (promptBiometrics) {
                    handleBiometricPrompt()
                } else {
                    navigateAfterAccept()
                }
            } else {
                Analytics.logEvent(
                    MyRalreRixApplication.analytics,
                    "accept_terms_and_conditions_error"
                )
                // TRY_AGAIN shows a banner and keeps the user here, REJECTED ends the session as
                // if Cancel were tapped, and any other error only clears loading.
                when (acceptResult.error) {
                    SubmissionError.TRY_AGAIN -> {
                        errorBanner = showErrorIdDefault(this, R.string.bannerError_serviceUnavailable, emptyArray(), false)
                    }
                    SubmissionError.REJECTED -> {
                        onRejected()
                    }
                    else -> {
                        // No-op
                    }
                }
                setLoading(loading = false)
            }
        } else {
            errorBanner = showErrorIdDefault(this, R.string.bannerError_serviceUnavailable, emptyArray(), false)
            setLoading(loading = false)
        }
    }

    /**
     * Passes firstTimeRewardsSplashUserLogin on to the biometric screen, so that destination gets
     * the same flag navigateAfterAccept would have used.
     */
    private fun handleBiometricPrompt() {
        val firstTimeRewardsSplashUserLogin =
            arguments?.getBoolean("firstTimeRewardsSplashUserLogin") ?: false
        val args = EnableBiometricAuthenticationFragment.createArgs(firstTimeRewardsSplashUserLogin)
        getNavController().navigateWithDefaultOptions(
            R.id.enableBiometricAuthFragment,
            args
        )
    }

    /**
     * For example, with firstTimeRewardsSplashUserLogin true the user goes to the rewards
     * onboarding splash, and when it is false or there are no arguments they go home.
     */
    private fun navigateAfterAccept() {
        if (arguments?.getBoolean("firstTimeRewardsSplashUserLogin") == true) {
            getNavController().navigateToDestination(
                R.id.rewardsOnboardingSplashFragment
            )
        } else {
            getNavController().navigateToDestination(
                R.id.action_global_into_homeViewFragment
            )
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Swiping counts as rejecting; the lambda returns true after calling onRejected.
        getMainActivity().swipeLayout.activate(this) {
            onRejected()
            true
        }
        // Built after super.onViewCreated so viewLifecycleOwner exists; onFetchEnd is called on
        // each observer as soon as it is made.
        HasAcceptedObserver().onFetchEnd()
        AcceptResultObserver().onFetchEnd()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private inner class HasAcceptedObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(hasAcceptedState, viewModel.acceptedResult)
    )

    private inner class AcceptResultObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(acceptResultState, viewModel.submitResult)
    )
}
