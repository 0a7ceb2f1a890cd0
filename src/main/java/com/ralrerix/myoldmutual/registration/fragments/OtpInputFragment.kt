/*
 * Collects the one-time PIN sent during registration, submits it, and then chains sign-in, terms
 * acceptance and navigation to the login screen through LiveData observers. The chain starts when
 * onOtpEntered calls register. registrationObserver then either starts the newer authentication
 * flow and goes straight to login, or calls authenticate. authenticationObserver submits or
 * fetches terms, and latestTermsObserver and termsAcceptedObserver end the chain in
 * navigateToLogin. Its state is shared through activity-scoped view models, so results and
 * credentials outlive this fragment. The loader shown in onOtpEntered is hidden by the observers
 * on their error paths.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.logEvent
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.ralrerix.authentication.models.AuthenticationRequest
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.core.authentication.model.AuthenticationResponse
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationOtpBinding
import com.ralrerix.myoldmutual.login.fragments.LoginFragment
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import com.ralrerix.myoldmutual.registration.model.RegistrationResponse
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import com.ralrerix.myoldmutual.view.PinInputView
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult
import app.auth.AuthViewModel
import loading.LoaderHolder
import app.dialogs.ClickDispatcher
import app.fragment.ext.mainActivity
import app.fragment.ext.getFormattedText
import app.fragment.ext.getStyledText as getLocalizedText
import app.fragment.ext.toolbarController as mainViewModel
import app.fragment.ext.navController
import app.fragment.ext.navigateToLanding
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.login.LoginViewModel
import app.phone.PhoneFormatter
import app.sort.RegistrationViewModel
import app.result.ResourceObserver
import viewmodel.termsandconditions.AppTermsAndConditionsViewModel
import app.text.toSnakeCase
import analytics.trackEvent
import app.animation.ThemedFragment
import app.interop.makeFocusable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feedback.showBanner
import app.feedback.showErrorWithDuration
import app.feedback.showServiceUnavailable
import app.feedback.showTextWithAction

class OtpInputFragment : ThemedFragment(R.layout.fragment_registration_otp, R.style.AppTheme_Dark),
    ScreenTrackable, FeedbackHost {

    /**
     * Name reported to analytics by trackCurrentScreen in onViewCreated.
     */
    override val screenName = "registration_otp_input"

    val binding by viewBinding<FragmentRegistrationOtpBinding>()

    /**
     * Read once, on first access, from the arguments; it is null when the argument is missing or
     * not an Int. It decides how terms are accepted in authenticationObserver and is passed on to
     * LoginFragment.
     */
    private val termsVersion by lazy {
        arguments?.get("termsAndConditionsVersion") as? Int
    }

    /**
     * Activity-scoped, so the credentials entered on earlier registration screens are available
     * here.
     */
    val registrationViewModel by activityViewModels<RegistrationViewModel>()

    private val authViewModel by activityViewModels<AuthViewModel>()
    private val loginViewModel by activityViewModels<LoginViewModel>()
    private val termsViewModel by activityViewModels<AppTermsAndConditionsViewModel>()

    override var banner: BannerView? = null

    /**
     * layoutRoot is made focusable in onViewCreated, so it can take focus here, and any banner
     * left from an earlier visit is hidden.
     */
    override fun onResume() {
        super.onResume()
        binding.layoutRoot.requestFocus()
        hideBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        mainActivity.swipeLayout.enabled = true
        mainViewModel.setTitle(null)
        mainViewModel.setTheme(ThemeMode.DARK, true)
        mainViewModel.setToolbarVisible(true)
        // While this screen is shown, the toolbar navigation goes back to the landing screen.
        // navigateToLogin replaces this listener with navigateUp.
        mainViewModel.setNavigationListener { navController.navigateToLanding() }

        // The view models are activity-scoped and outlive this fragment, and LiveData hands its
        // last value to a new observer. Clearing first keeps a result from an earlier visit from
        // re-running the observers below as soon as they attach; the clear is set at once, as a
        // posted one (clearLiveData) would land only after they had the old value.
        listOf(registrationViewModel.registrationResponse, loginViewModel.authResult, termsViewModel.termsResult, termsViewModel.acceptedResult, termsViewModel.submitResult)
            .forEach { @Suppress("UNCHECKED_CAST") (it as MutableLiveData<Any?>).value = null }

        // Observers are tied to viewLifecycleOwner, so they detach with the view.
        // credentialsStatus is not in the cleared list above, so any value it already holds
        // reaches its observer as soon as it attaches.
        registrationViewModel.credentialsStatus.observe(viewLifecycleOwner, credentialsStatusObserver)
        registrationViewModel.registrationResponse.observe(viewLifecycleOwner, registrationObserver)
        loginViewModel.authResult.observe(viewLifecycleOwner, authenticationObserver)
        termsViewModel.termsResult.observe(viewLifecycleOwner, latestTermsObserver)
        termsViewModel.submitResult.observe(viewLifecycleOwner, termsAcceptedObserver)

        binding.heading.text = getLocalizedText(R.string.registrationOtp_heading)
        // The instructions are set only when a contact number is known; the number is shown in
        // national format.
        registrationViewModel.credentials?.contactNumber?.let { unformattedContactNumber ->
            binding.instructions.text = getFormattedText(
                R.string.registrationOtp_instructions,
                PhoneFormatter.format(unformattedContactNumber, numberFormat = PhoneNumberFormat.NATIONAL)
            )
        }

        binding.layoutRoot.makeFocusable()
        // The PIN view calls onOtpEntered as digits are entered; the method itself ignores input
        // until the PIN is complete.
        binding.otpInput.onPinEnteredListener = ::onOtpEntered
        binding.resendButton.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * The loader is shown before register, and the observers hide it. If register throws
     * IllegalStateException, the error is logged and recorded, and the loader is hidden on the
     * main dispatcher so the screen is not left blocked.
     */
    private fun onOtpEntered(pinInput: PinInputView) {
        if (pinInput.isComplete) {
            hideBanner()
            binding.layoutRoot.requestFocus()
            try {
                LoaderHolder.show()
                registrationViewModel.register(pinInput.pin)
            } catch (ex: IllegalStateException) {
                Log.e(TAG, ex.message.toString())
                MyRalreRixApplication.crashlytics.recordException(ex)
                lifecycleScope.launch(Dispatchers.Main) {
                    LoaderHolder.hide()
                }
            }
        }
    }

    /**
     * Prefers the digital ID from the last authentication result over the registration username.
     * For example, with no authentication result the username is passed and the digital-ID flag is
     * false. The success banner is queued on the activity so it can still show after navigation.
     */
    private fun navigateToLogin() {
        val authResponse = loginViewModel.authResult.value?.value
        val username = registrationViewModel.credentials?.username
        mainActivity.queueBanner(mainActivity.buildBanner(
            BannerView.BannerType.SUCCESS,
            R.string.bannerNotification_registrationSuccess,
            BannerView.Longevity.SHORT
        ))
        navController.navigateWithDefaultOptions(
            R.id.action_registrationOtpInputFragment_to_loginFragment,
            LoginFragment.createArguments(
                authResponse?.digitalID ?: username,
                false,
                !authResponse?.digitalID.isNullOrBlank(),
                true,
                termsVersion
            )
        )
        registrationViewModel.resetRegistration()
        // After this point the toolbar navigation no longer leads to the landing screen.
        mainViewModel.setNavigationListener { navController.navigateUp() }
    }

    /**
     * Used for OTP-specific failures: it clears the entered digits and shows the message on the
     * input, so the user can type the code again.
     */
    private fun showError(message: Int) {
        binding.otpInput.reset()
        binding.otpInput.setMessageResource(message, true)
    }

    /**
     * On error a service-unavailable banner is shown. In either case the loader is hidden.
     */
    private val credentialsStatusObserver = ResourceObserver<CredentialsStatus> { resource ->
        if (resource.isError) {
            showServiceUnavailable(this)
            showBanner()
        } else {
            binding.layoutRoot.requestFocus()
        }
        LoaderHolder.hide()
    }

    /**
     * Observer handling the response of a registration request. On success the user is signed
     * in with the newly created credentials; otherwise the error is shown.
     */
    private val registrationObserver = ResourceObserver<RegistrationResponse> { resource ->
        if (!resource.isError) {
            MyRalreRixApplication.analytics.trackEvent("registration_success")
            // Throws if the credentials are no longer held by the view model.
            val credentials = requireNotNull(registrationViewModel.credentials)
            // Remote config picks the path. With the flag on, the new flow is started and login
            // opens at once, skipping the terms steps. With it off, authenticate runs and its
            // result drives authenticationObserver.
            if (MyRalreRixApplication.remoteConfig.getBoolean("useNewAuthVersion")) {
                authViewModel.initiateAuthenticationFlow(AuthenticationRequest(credentials.username, credentials.password))
                navigateToLogin()
            } else {
                loginViewModel.authenticate(credentials.username, credentials.password)
            }
        } else {
            // A missing value or reason falls to the else branch. Only invalid and expired OTPs
            // are shown on the input; the other reasons use banners.
            when (resource.value?.reason) {
                RegistrationResponse.RegistrationFailureReason.ALREADY_REGISTERED -> {
                    showErrorWithDuration(this, R.string.bannerError_otp_alreadyRegistered, BannerView.Longevity.LONG).showBanner()
                }

                RegistrationResponse.RegistrationFailureReason.USERNAME_UNAVAILABLE -> {
                    showErrorWithDuration(this, R.string.bannerError_usernameTaken, BannerView.Longevity.LONG).showBanner()
                }

                RegistrationResponse.RegistrationFailureReason.CELLPHONE_MISMATCH -> {
                    showTextWithAction(this, R.string.bannerError_cellMismatched, R.string.button_contactUs, OtpInputInvalidContactHandler(this))
                        .showBanner()
                }

                RegistrationResponse.RegistrationFailureReason.INVALID_OTP -> {
                    showError(R.string.registrationOtpError_incorrectOtp)
                }

                RegistrationResponse.RegistrationFailureReason.EXPIRED_OTP -> {
                    showError(R.string.registrationOtpError_expiredOtp)
                }

                RegistrationResponse.RegistrationFailureReason.VALIDATION_ERROR -> {
                    showErrorWithDuration(this, R.string.bannerError_validationError, BannerView.Longevity.LONG).showBanner()
                }

                RegistrationResponse.RegistrationFailureReason.UNKNOWN -> {
                    showErrorWithDuration(this, R.string.bannerError_unknown, BannerView.Longevity.LONG).showBanner()
                }

                else -> {
                    showServiceUnavailable(this).showBanner()
                }
            }

            // A missing reason is logged as service_unavailable, matching the else branch above.
            val reason = resource.value?.reason?.name?.toSnakeCase() ?: "service_unavailable"
            MyRalreRixApplication.analytics.logEvent("registration_error") {
                param("reason", reason)
            }
            // The loader is hidden only on the error path.
            LoaderHolder.hide()
        }
    }

    /**
     * A termsVersion above zero is submitted as accepted directly. Null, zero or a negative value
     * fetches the latest terms first; for example, 0 leads to fetchLatestTermsAndConditions. A
     * failed sign-in still goes to login, without any terms step.
     */
    private val authenticationObserver = ResourceObserver<AuthenticationResponse> { resource ->
        if (!resource.isError) {
            // With a terms and conditions version passed in, accept it directly; otherwise
            // fetch the latest terms and conditions first.
            if (termsVersion != null && termsVersion!! > 0) {
                termsViewModel.submitTermsAndConditions(Submission.Choice.ACCEPT, termsVersion!!)
            } else {
                termsViewModel.fetchLatestTermsAndConditions()
            }
        } else {
            Log.e(TAG, "Failed to authenticate user. Reason: ${resource.status}")
            navigateToLogin()
        }
    }

    /**
     * Runs after fetchLatestTermsAndConditions. On success submitAcceptance is called, and on
     * failure the user is sent to login.
     */
    private val latestTermsObserver = ResourceObserver<TermsAndConditionsResponse> { resource ->
        if (!resource.isError) {
            // If the call to fetch latest terms and conditions is successful, accept them.
            termsViewModel.submitAcceptance()
        } else {
            // If fetching fails, skip recording the acceptance and navigate to login.
            Log.e(TAG, "Failed to fetch latest terms and conditions. Reason: ${resource.status}")
            navigateToLogin()
        }
    }

    /**
     * Ends the chain. Errors from the request and a result whose accepted is false or null are
     * only logged, and login opens either way.
     */
    private val termsAcceptedObserver = ResourceObserver<SubmissionResult> { resource ->
        if (resource.isError) {
            Log.e(TAG, "Failed to accept terms and conditions. Reason: ${resource.status}")
        } else {
            if (resource.value?.accepted != true) {
                Log.e(TAG, "Could not accept terms and conditions. Reason: ${resource.value?.error}")
            }
        }
        // navigate to login in both cases: if we were able to submit accepted terms and
        // conditions or if submission failed due to errors.
        navigateToLogin()
    }

    companion object {
        /**
         * Tag for the Log.e calls in this class.
         */
        private val TAG = OtpInputFragment::class.simpleName
    }
}
