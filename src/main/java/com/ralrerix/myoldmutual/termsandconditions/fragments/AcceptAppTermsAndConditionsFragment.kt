package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.config.AppConfig
import app.feedback.SmartBindingGroup
import app.fragment.ext.dismissBanners
import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.gestures.consumeGesturesOfEdgeSwipe
import app.interop.createCombinedLiveData
import app.result.ResourceObserver
import app.terms.AcceptResult
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.EnableBiometricAuthenticationFragment
import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionError

internal class AcceptAppTermsAndConditionsFragment : AcceptAppTermsAndConditionsBaseFragment() {

    /**
     * Id of the last error banner shown, or null. It is dismissed before each submission and on
     * each new submit result.
     */
    private var errorBanner: Int? = null

    /**
     * Buttons are locked before submitting, and acceptResultState unlocks them on every outcome.
     */
    override fun onAcceptTerms() {
        dismissBanners(errorBanner)
        setLoading(loading = true)
        viewModel.submitAcceptance()
    }

    /**
     * Reached from the cancel button, the edge swipe and a REJECTED submission result.
     */
    override fun onRejected() {
        getSwipeLayout().reset()
        AppConfig.instance.signOut(false, true)
    }

    /**
     * Missing data counts as not accepted. Only a confirmed acceptance navigates on; otherwise the
     * screen stays.
     */
    private val hasAcceptedState = ResourceObserver<HasAcceptedTermsAndConditionsResponse> { response ->
        val hasAccepted =
            response.data?.hasAcceptedTermsAndConditions ?: false
        if (hasAccepted) {
            navigateAfterAccept()
        }
    }

    /**
     * Every path ends with loading cleared. A failed request and a TRY_AGAIN result show the same
     * banner, REJECTED signs out, and other errors only unlock the buttons.
     */
    private val acceptResultState = ResourceObserver<AcceptResult> { response ->
        dismissBanners(errorBanner)
        if (response.status.isSuccess()) {
            val acceptResult = response.requireData()
            if (acceptResult.isSuccess) {
                Analytics.logEvent(
                    MyRalreRixApplication.appContext,
                    "accept_terms_and_conditions_success"
                )
                setLoading(loading = false)
                // Absent arguments or a missing key mean no biometric prompt.
                val promptBiometrics = arguments?.getBoolean("promptBiometrics", false) ?: false
                if (promptBiometrics) {
                    handleBiometricPrompt()
                } else {
                    navigateAfterAccept()
                }
            } else {
                Analytics.logEvent(
                    MyRalreRixApplication.appContext,
                    "accept_terms_and_conditions_error"
                )
                when (acceptResult.error) {
                    SubmissionError.TRY_AGAIN -> {
                        errorBanner = showErrorBanner(R.string.bannerError_serviceUnavailable)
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
            errorBanner = showErrorBanner(R.string.bannerError_serviceUnavailable)
            setLoading(loading = false)
        }
    }

    private fun handleBiometricPrompt() {
        val firstTimeRewardsSplashUserLogin =
            arguments?.getBoolean("firstTimeRewardsSplashUserLogin") ?: false
        val args = EnableBiometricAuthenticationFragment.createArgs(firstTimeRewardsSplashUserLogin)
        getNavController().navigateWithDefaultOptions(
            R.id.enableBiometricAuthFragment,
            args
        )
    }

    private fun navigateAfterAccept() {
        // Comparing with true also covers null arguments.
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
        // An edge swipe is handled the same way as rejecting the terms.
        getSwipeLayout().consumeGesturesOfEdgeSwipe(this) {
            onRejected()
            true
        }
        // Both observers read viewLifecycleOwner when constructed, so they are created here, after
        // super has set up the view.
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
