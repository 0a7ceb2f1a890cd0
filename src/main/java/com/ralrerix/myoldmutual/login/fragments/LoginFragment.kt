/*
 * Runs the sign-in screen, which accepts a username and password or a biometric prompt and sends
 * them through one of two flows chosen once by the remote-config flag useNewAuthVersion: the
 * staged authViewModel flow or the single-call loginViewModel.authenticate. Results come back
 * through the ResourceObserver fields, which onViewCreated binds to the shared view models through
 * the three inner SmartBindingGroup classes, and each observer starts the next step. Both flows
 * end in fetchPostAuthInfo, whose observer fills the user session and picks the next screen. The
 * loading setter is the shared busy state: it disables the login button and shows the shared
 * loader. The userStored job must finish before post-auth info is requested.
 */
package com.ralrerix.myoldmutual.login.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.auth.AuthViewModel
import app.animation.ThemedFragment
import budgeting.BudgetingViewModel
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.ralrerix.authentication.models.AuthenticationRequest
import com.ralrerix.authentication.models.AuthenticationResponse
import com.ralrerix.authentication.models.AuthenticationSettings
import com.ralrerix.authentication.models.AuthenticationStatus
import com.ralrerix.authentication.models.AuthenticationVersion
import com.ralrerix.authentication.models.CancelAuthenticationResponse
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.core.authentication.model.AuthenticationResponse as CoreAuthenticationResponse
import com.ralrerix.core.authentication.model.OtpResponse
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.customer.model.PostAuthInfoResponse
import com.ralrerix.myoldmutual.databinding.FragmentLoginBinding
import com.ralrerix.myoldmutual.databinding.ViewLockedProfileModalBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.fragment.EnableBiometricAuthenticationFragment
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import com.teltatec.pingidsdkv2.PingOne
import app.common.orFalse
import analytics.param
import app.security.SecureStorage
import loading.LoaderHolder
import app.security.SecureKey
import customer.viewmodel.CustomerViewModel
import dialogs.CountdownDialog
import app.fragment.ext.getDrawerController
import app.fragment.ext.dismissBanner
import app.interop.getColorCompat
import app.fragment.ext.getFormattedText as getStringText
import app.fragment.ext.isFeatureEnabled
import app.fragment.ext.getNavBar as navBar
import app.fragment.ext.navController
import app.fragment.ext.getSharedPreferences as preferences
import app.fragment.ext.safeNavigate
import app.fragment.ext.getToolbarController as toolbar
import app.fragment.ext.requireMainActivity as mainActivity
import app.feedback.showErrorIdDefault
import analytics.putParam
import app.fragment.ext.userSession
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.login.LoginViewModel
import login.PingOnePairing
import app.network.ApiResult
import app.result.ResourceObserver
import rewards2.CustomerRewards
import serializers.SerializerHolder as JsonProvider
import app.config.AppConfig
import viewmodel.termsandconditions.AppTermsAndConditionsViewModel
import app.ui2.UserCache as CachedUser
import android.text.Spanned
import android.text.style.UnderlineSpan
import app.interop.bindTo
import app.interop.makeFocusable as fixFocusable
import app.validation2.LengthValidator

import java.time.LocalDateTime
import kotlin.properties.Delegates
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

/**
 * Hosts the whole login flow; banner display, screen tracking, fetch gating and preference access
 * come from the implemented interfaces.
 */
class LoginFragment : ThemedFragment(
    R.layout.fragment_login, R.style.AppTheme_Dark
), ScreenTrackable, MessageHost, DataFetcher, UserPreferences {

    /**
     * Scoped to the hosting activity, so these view models and their LiveData outlive this
     * fragment's view; onDestroyView resets authViewModel and clears loginViewModel.authResult so
     * an old result is not delivered again to the next login screen.
     */
    val authViewModel: AuthViewModel by activityViewModels()
    val loginViewModel: LoginViewModel by activityViewModels()
    private val postAuthViewModel: CustomerViewModel by activityViewModels()
    val profileViewModel by activityViewModels<BudgetingViewModel>()
    private val termsViewModel: AppTermsAndConditionsViewModel by activityViewModels()

    /**
     * Finds the generated static bind method by reflection when the fragment is constructed, so a
     * binding class without it fails at construction with NoSuchMethodException, not on first use.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentLoginBinding by FragmentViewBindingDelegate(
        FragmentLoginBinding::class.functions.firstOrNull { it.name == "bind" } as? KFunction<FragmentLoginBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()
    override val screenName: String = "login"

    /**
     * Starts as no-hardware so every biometric check fails until onViewCreated asks
     * BiometricManager; the prompt and the post-login enrolment offer both need BIOMETRIC_SUCCESS.
     */
    private var authenticatorStatus = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    /**
     * Filled asynchronously by the PingOne.getInfo callback in onViewCreated, and read by the
     * SCA_CHALLENGE branch and biometricLoginObserver to set or check the trustedDevice flag.
     */
    val trustedUserIds: MutableList<String> = ArrayList()

    /**
     * Has no value until postAuthObserver assigns it, and reading it earlier throws
     * IllegalStateException; rewardsOnboarding reads it lazily, so that assignment has to come
     * before the first read of rewardsOnboarding.
     */
    private var validatedForRewards: Boolean by Delegates.notNull()

    /**
     * Each lazy value is computed once per fragment instance, so a preference or session change
     * later in the same screen does not change them; rewardsRegistered is null when there is no
     * session or no rewards data.
     */
    private val firstTimeSplashUser by lazy { getBooleanPreference("firstTimeRewardsSplashUser", true) }
    private val rewardsOnboarding: Boolean by lazy { isFeatureEnabled("rewards_onboarding") && validatedForRewards }
    private val rewardsRegistered: Boolean? by lazy { userSession()?.customerRewards?.isRegistered }

    /**
     * These read the bundle built by createArguments; a missing key gives false or null.
     */
    private val registering: Boolean by lazy { arguments?.getBoolean("isRegistering", false) ?: false }
    private val termsVersion: Int? by lazy { arguments?.get("termsAndConditionsVersion") as? Int }
    val username: String? by lazy { arguments?.getString("username") }
    /**
     * Non-null only when the screen was opened with usingDigitalId set, so biometric lookups and
     * clearing use the username argument only in that case.
     */
    private val digitalIdUsername: String? by lazy {
        if (arguments?.getBoolean("usingDigitalId") == true) username else null
    }

    /**
     * Read once, so one screen instance never switches flows; onDestroyView uses the same value,
     * which keeps receiver registration and unregistration paired.
     */
    private val newAuthEnabled: Boolean by lazy {
        MyRalreRixApplication.remoteConfig.getBoolean("useNewAuthVersion")
    }

    /**
     * Set by the pairing callback in pairDevice and copied to the session and to analytics in
     * navigateAfterLogin.
     */
    var devicePaired = false
    /**
     * Job from loginViewModel.storeUser; fetchPostAuthInfo joins it before asking for post-auth
     * info.
     */
    private var userStored: Job? = null
    /**
     * Both come from an OTP_REQUIRED response: the key is used by pairDevice, and userId is passed
     * to storeUser in navigateAfterLogin.
     */
    private var pairingKey: String? = null
    private var userId: String? = null
    /**
     * Counts Resend taps after a REQUEST_TIMEOUT. Resend is offered while the count is below 2.
     * From 0, a tap makes it 1; the next timeout still offers Resend and a tap makes it 2; the
     * third timeout shows the final error and resets it to 0.
     */
    var resendCount = 0

    /**
     * The setter touches binding, so it may only be set while the view exists; showLoginError
     * falls back to hiding the loader alone once the view is gone.
     */
    var loading = false
        set(value) {
            field = value
            binding.loginButton.isEnabled = !field

            if (field) LoaderHolder.loader.show()
            else LoaderHolder.loader.hide()
        }

    /**
     * Id of the latest error banner, so a biometric success or a Resend tap can dismiss it;
     * cleared in onStop.
     */
    var bannerId: Int? = null
    /**
     * Dismissed and set to null in onPause, so the SCA_CHALLENGE branch builds a new dialog after
     * the screen resumes, and otherwise shows the existing one again.
     */
    var countdownDialog: CountdownDialog? = null
    var otpModal: OtpModalFragment? = null

    /**
     * Loaded from secure storage in onViewCreated and replaced after a biometric login; its
     * versionUsed decides which refresh path a biometric success takes and is logged with login
     * events.
     */
    var authSettings: AuthenticationSettings? = null
    var usingBiometrics = false

    /**
     * startBiometricPrompt needs both: digitalIdAvailable says a biometric login is set up for the
     * username argument, and biometricsShown says showBiometricLogin has run.
     */
    private var digitalIdAvailable = false
    private var biometricsShown = false

    /**
     * Registered only when the new flow is on. A login request push is approved directly if a
     * login is running; otherwise it becomes an info banner.
     */
    private val loginRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The nullable receiver of equals gives false for a null intent or action, so such
            // broadcasts are ignored.
            if (intent?.action.equals("ACTION_LOGIN_REQUEST")) {
                if (loading) {
                    // A login is in progress, so the push request belongs to it and is approved directly
                    MyRalreRixApplication.notificationQueue.currentNotification.approve(
                        requireContext(),
                        "user"
                    ) { error ->
                        if (error != null) Log.e(TAG, "Failed to approve login request: $error")
                    }
                } else {
                    // The banner is shown at once with flushBanners, not left queued.
                    val message = getString(R.string.pushNotification_loginMessage)
                    showInfo(message)
                    flushBanners()
                }
            }
        }
    }

    /**
     * Handles each result of authViewModel.initiateAuthenticationFlow; this flow is always logged
     * as VERSION_2, and every error cancels the server-side flow, which in turn clears loading
     * through cancelObserver.
     */
    private val loginObserver = ResourceObserver<AuthenticationResponse> { model ->
        val version = AuthenticationVersion.VERSION_2
        if (model.isError()) {
            val error = model.status
            // A locked account gets the blocking modal; any other error goes to showLoginError
            // with the response body so declined and timed-out requests get their own banners.
            if (error == ApiResult.LOCKED) {
                showAccountLocked()
            } else {
                showLoginError(error, model.data)
            }
            MyRalreRixApplication.analytics.logEvent("login_error") {
                param("method", authMethod())
                putParam("authentication_version", version)
                param("trusted_device", MyRalreRixApplication.trustedDevice)
            }
            authViewModel.cancelAuthenticationFlow()
        } else {
            when (model.requireValue().status) {
                // The server asks for a one-time pin: a registering user pairs this device
                // instead, and pairDevice continues the flow once pairing reports back; anyone
                // else gets an OTP sent, shown by otpObserver.
                AuthenticationStatus.OTP_REQUIRED -> {
                    pairingKey = model.requireValue().pairingKey
                    userId = model.requireValue().pingOneUserId
                    if (registering) {
                        pairDevice()
                    } else {
                        authViewModel.sendOtp()
                    }
                }
                // The login waits for approval on a paired device. The flow is continued first,
                // and the trustedDevice flag is set from whether the response's PingOne user is in
                // trustedUserIds. When the flag is false, a countdown dialog runs and cancels the
                // flow when its timer ends.
                AuthenticationStatus.SCA_CHALLENGE -> {
                    authViewModel.continueAuthenticationFlow()
                    MyRalreRixApplication.trustedDevice =
                        trustedUserIds.contains(model.requireValue().pingOneUserId)
                    if (!MyRalreRixApplication.trustedDevice) {
                        countdownDialog?.dismiss()
                        if (countdownDialog == null) {
                            countdownDialog = CountdownDialog(requireContext(), navController(), loginIdentifier()).apply {
                                setTitle(getString(R.string.approveLoginUntrustedDevice_dialog_title))
                                setMessage(getStringText(R.string.approveLoginUntrustedDevice_dialog_message))
                                setOnTimerComplete { authViewModel.cancelAuthenticationFlow() }
                            }
                        }
                        countdownDialog?.show(layoutInflater)
                    } else {
                        // With trustedDevice true, the user id is kept for storeUser in
                        // navigateAfterLogin.
                        userId = model.requireValue().pingOneUserId
                    }
                }
                // Tokens received: the countdown is closed, and a missing token block is treated
                // as an unauthorized login.
                AuthenticationStatus.TOKENS_GRANTED -> {
                    countdownDialog?.dismiss()
                    val response = model.requireValue()
                    val tokenResponse = response.tokens
                    if (tokenResponse == null) {
                        showLoginError(ApiResult.UNAUTHORIZED)
                    } else {
                        val accessToken = tokenResponse.accessToken
                        val refreshToken = tokenResponse.refreshToken
                        val digitalId = response.digitalId!!
                        // Any session already held has its access token invalidated before the new
                        // session replaces it.
                        AppConfig.instance.source?.let { session ->
                            loginViewModel.invalidateToken(session.accessToken, false)
                        }
                        // The new access token goes into the session and the refresh token into
                        // secure storage, and the settings are saved with VERSION_2, the negated
                        // trustedDevice flag as second argument and the refresh token, so
                        // onViewCreated can read them next time.
                        AppConfig.instance.updateSession(digitalId, accessToken, false)
                        SecureStorage.instance.put(refreshToken, SecureKey.REFRESH_TOKEN)
                        AuthenticationSettings(
                            version,
                            !MyRalreRixApplication.trustedDevice,
                            response.tokens?.refreshToken
                        ).save()

                        // Registration needs the terms accepted before leaving. A positive version
                        // argument (for example 3) is submitted directly; null or 0 first fetches
                        // the latest terms, then termsFetchObserver submits acceptance, and
                        // termsAcceptObserver navigates on success.
                        if (registering) {
                            val registrationVersion = termsVersion
                            if (registrationVersion != null && registrationVersion > 0) {
                                termsViewModel.submitTermsAndConditions(Submission.Choice.ACCEPT, registrationVersion)
                            } else {
                                termsViewModel.fetchLatestTermsAndConditions()
                            }
                        } else {
                            navigateAfterLogin()
                        }
                    }
                }
                else -> {
                    // Any other status is unexpected here: a generic error is shown and the flow
                    // is cancelled.
                    showError(R.string.bannerError_unknownContactUs)
                    authViewModel.cancelAuthenticationFlow()
                }
            }
        }
    }

    /**
     * Any result of a cancel, success or error, ends the busy state.
     */
    private val cancelObserver = ResourceObserver<CancelAuthenticationResponse> {
        loading = false
    }

    /**
     * Shows the OTP modal once a pin has been sent; loading is cleared first because the modal
     * takes over, and the form is hidden behind it.
     */
    private val otpObserver = ResourceObserver<OtpResponse> { model ->
        loading = false
        if (model.isError()) {
            showError(R.string.bannerError_unknownContactUs)
        } else {
            setLoginContentVisible(false)
            if ("prod" != "prod") {
                Toast.makeText(context, "OTP: " + model.requireValue().debugOneTimePin, Toast.LENGTH_LONG).show()
            }
            val config = OtpModalFragment.ModalConfig(ThemeMode.DARK).apply {
                // The close button is the only way back to the form.
                closeable = true
                heading = getString(R.string.loginOtp_heading)
                primaryContent = getString(R.string.loginOtp_instructions)
                otpResponse = model.requireValue()
                // The resend, dismiss and close handlers get this fragment so they can act on the
                // login screen.
                resendCallback = ResendOtpHandler(this@LoginFragment)
                onDismiss = LoginLoaderAction(this@LoginFragment)
                dismissCallback = LoginResetAction(this@LoginFragment)
            }
            // Kept so the open modal can be reached later.
            otpModal = OtpModalFragment.show(mainActivity(), childFragmentManager, config)
        }
    }

    /**
     * Bound to authViewModel.continueResult. A success sets the trustedDevice flag and saves
     * VERSION_2 settings with the returned refresh token, and the login is completed only if the
     * stored pingOneUserId preference is among the PingOne users paired with this device;
     * otherwise the biometric option is hidden.
     */
    private val biometricLoginObserver = ResourceObserver<CoreAuthenticationResponse> { model ->
        if (model.isError()) {
            showLoginError(model.status)
        } else {
            MyRalreRixApplication.trustedDevice = true
            authSettings = AuthenticationSettings(
                AuthenticationVersion.VERSION_2,
                false,
                model.requireValue().refreshToken
            )
            authSettings?.save()
            val storedUserId = getUserPreference("pingOneUserId")
            if (trustedUserIds.contains(storedUserId)) {
                completeLogin(model.requireValue())
            } else {
                showError(R.string.bannerError_biometricAuthError)
                binding.biometricsContainer.isVisible = false
                loading = false
            }
        }
    }

    /**
     * Result of the single-call flow; errors are logged as VERSION_1 with trusted_device false,
     * and success goes to completeLogin.
     */
    private val passwordLoginObserver = ResourceObserver<CoreAuthenticationResponse> { model ->
        if (model.isError()) {
            loading = false
            val error = model.status
            if (error == ApiResult.LOCKED) {
                showAccountLocked()
            } else {
                showLoginError(error)
            }
            MyRalreRixApplication.analytics.logEvent("login_error") {
                param("method", authMethod())
                putParam("authentication_version", AuthenticationVersion.VERSION_1)
                param("trusted_device", false)
            }
        } else {
            completeLogin(model.requireValue())
        }
    }

    /**
     * Last step of every login path: records what the post-auth response says in the session and
     * preferences, then picks the next screen.
     */
    private val postAuthObserver = ResourceObserver<PostAuthInfoResponse> { model ->
        if (model.isError()) {
            loading = false
            showLoginError(model.status)
        } else {
            val response = model.requireValue()
            loading = false
            getDrawerController().showGreeting(response.customer)
            // The goals tab appears only when the customer has goals and the goals feature flag is
            // on, and the session keeps the same answer.
            val goalsEnabled = response.hasGoals && isFeatureEnabled("goals")
            navBar().goalsMenuItem.setVisible(goalsEnabled)
            userSession()?.goalsEnabled = goalsEnabled
            userSession()?.showWhatsNew = response.showWhatsNew

            // The rewards flag is written to the preference and to validatedForRewards before
            // rewardsOnboarding is first read below.
            val rewardsValidated = response.rewards?.isValidatedForRewards ?: false
            navBar().rewardsMenuItem.setVisible(rewardsValidated)
            setBooleanPreference("validatedForRewards", rewardsValidated)
            validatedForRewards = rewardsValidated
            // Session rewards are replaced only when the rewards part reports success, so a failed
            // rewards lookup leaves the earlier value.
            if (response.rewards?.success.orFalse()) {
                userSession()?.let { session ->
                    val rewards = response.rewards
                    session.customerRewards = if (rewards == null) null else CustomerRewards(rewards.isRegistered, rewards.loyaltyNumber)
                }
            }

            // For onboarding-eligible users not yet registered, the counter rises while it is at
            // most 2: 0 becomes 1, 1 becomes 2, 2 becomes 3, and from 3 it stays.
            val limitedCount = getIntPreference("rewardsLimitedCount")
            if (rewardsOnboarding && rewardsRegistered == false && limitedCount <= 2) {
                setUserPreference("rewardsLimitedCount", (limitedCount + 1).toString())
            }

            // The session customer carries the rewards flag from this response; a missing rewards
            // part counts as false.
            val rewardsInfo = response.rewards
            userSession()?.let { session ->
                val customer = response.customer.copy(isValidatedForRewards = rewardsInfo?.isValidatedForRewards ?: false)
                session.customer = customer
                // MainActivity reads the login data when the session starts, before this login's data has loaded.
                session.personalizedSolution = response.solutionForYou
                session.scheduledAt = LocalDateTime.now()
                // With the new flow, the customer is cached only when trustedDevice is true;
                // otherwise a cached entry for this same digital id is removed. With the old flow
                // it is always cached.
                if (newAuthEnabled) {
                    if (MyRalreRixApplication.trustedDevice) {
                        CachedUser.saveUser(preferences(), session.digitalId, customer)
                    } else {
                        // Only a trusted device may keep the cached user around
                        val cachedUser = CachedUser.loadUser(preferences())
                        if (cachedUser?.digitalId.equals(session.digitalId)) {
                            CachedUser.clear(preferences())
                        }
                    }
                } else {
                    CachedUser.saveUser(preferences(), session.digitalId, customer)
                }
            }

            // Removed so later reads of this fragment's arguments no longer see the flag.
            arguments?.remove("clearViewModels")

            // Offer biometric enrolment only when the sensor is usable and no biometric setting
            // exists for this user yet (null); an existing true or false means the user already
            // chose. With the useNewAuthVersion feature on, it also needs the trustedDevice flag.
            val promptBiometrics = if (authenticatorStatus == BiometricManager.BIOMETRIC_SUCCESS) {
                if (loginViewModel.isBiometricsEnabled(userSession()?.digitalId, loginIdentifier()) == null) {
                    if (isFeatureEnabled("useNewAuthVersion")) {
                        MyRalreRixApplication.trustedDevice
                    } else {
                        true
                    }
                } else {
                    false
                }
            } else {
                false
            }

            // A first-time onboarding user who is already registered has the splash turned off for
            // good; only an unregistered one sees it, and an unknown registration (null) shows
            // nothing.
            val splashCandidate = rewardsOnboarding && firstTimeSplashUser
            if (splashCandidate && rewardsRegistered == true) {
                setBooleanPreference("firstTimeRewardsSplashUser", false)
            }
            val showRewardsSplash = splashCandidate && rewardsRegistered == false

            // Next screen by priority: terms acceptance, then biometric enrolment, then the
            // rewards splash, then home; the flags are passed along so later screens can go on
            // down the same chain.
            if (!response.hasAcceptedTermsAndConditions) {
                navController().safeNavigate(
                    R.id.action_loginFragment_to_acceptTermsAndConditionsFragment,
                    bundleOf(
                        "promptBiometrics" to promptBiometrics,
                        "firstTimeRewardsSplashUserLogin" to showRewardsSplash
                    )
                )
            } else if (promptBiometrics) {
                navController().safeNavigate(
                    R.id.enableBiometricAuthFragment,
                    EnableBiometricAuthenticationFragment.createArgs(showRewardsSplash)
                )
            } else if (showRewardsSplash) {
                navController().safeNavigate(R.id.rewardsOnboardingSplashFragment)
            } else {
                navController().safeNavigate(R.id.action_global_into_homeViewFragment)
            }
        }
    }

    /**
     * Second step of the registration terms path when no version was given: a fetched terms set is
     * accepted at once, and a failure only ends the busy state.
     */
    private val termsFetchObserver = ResourceObserver<TermsAndConditionsResponse> { model ->
        if (model.isError()) {
            Log.e(TAG, "Failed to fetch latest terms and conditions. Reason: " + model.status)
            loading = false
        } else {
            termsViewModel.submitAcceptance()
        }
    }

    /**
     * Navigates only when the submission says accepted and the result reports success; a missing
     * body or a refusal is logged and the user stays on the form.
     */
    private val termsAcceptObserver = ResourceObserver<SubmissionResult> { model ->
        if (model.isError()) {
            Log.e(TAG, "Failed to accept terms and conditions. Reason: " + model.status)
            loading = false
        } else {
            val result = model.data
            if (result == null || !result.accepted) {
                Log.e(TAG, "Could not accept terms and conditions. Reason: " + result?.error.toString())
                loading = false
            } else if (model.isSuccess()) {
                navigateAfterLogin()
            }
        }
    }

    /**
     * A lockout greys and disables the fingerprint icon, a user cancel does nothing, the negative
     * button moves focus to the password field, and any other error shows a banner whose id is
     * kept.
     */
    private val biometricCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_LOCKOUT -> {
                    binding.fingerprintDescription.setTextColor(getColorCompat(R.color.onyx80))
                    val icon = binding.fingerPrintIcon
                    icon.isEnabled = false
                    icon.setColorFilter(getColorCompat(R.color.onyx80))
                }
                BiometricPrompt.ERROR_USER_CANCELED -> {
                }
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    binding.passwordInput.requestFocus()
                }
                else -> {
                    bannerId = showError(R.string.bannerError_biometricAuthError)
                }
            }
        }

        // Setting usingBiometrics routes later errors to the biometric banner and logs the login
        // method as biometrics.
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            loading = true
            usingBiometrics = true
            dismissBanner(bannerId)
            // With new auth and VERSION_2 settings, the stored refresh token is used, and the
            // result arrives in biometricLoginObserver. Otherwise the biometric login is done
            // through loginViewModel.
            if (newAuthEnabled && authSettings?.versionUsed == AuthenticationVersion.VERSION_2) {
                // The return keeps the path to one refresh request per success.
                fetch(RefreshAccessTokenAction(this@LoginFragment))
                return
            }
            fetch(RefreshTokenFromStorageAction(this@LoginFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both fields get a minimum length from resources; the login button checks them before
        // sending.
        binding.usernameInput.setValidator(LengthValidator(resources.getInteger(R.integer.minLength_username), 1))
        binding.passwordInput.setValidator(LengthValidator(resources.getInteger(R.integer.minLength_password), 1))

        // Blank or missing stored settings mean no earlier login was saved, so authSettings stays
        // null.
        val settings = SecureStorage.instance.getString(SecureKey.AUTHENTICATION_SETTINGS)
        authSettings = if (settings.isNullOrBlank()) null
        else JsonProvider.json.decodeFromString(AuthenticationSettings.serializer(), settings)

        // Only the new flow needs the paired PingOne users, a messaging token (requested while the
        // application is not ready) and the login request receiver.
        if (newAuthEnabled) {
            // Collects the PingOne users already paired with this device
            PingOne.getInfo(requireContext()) { info, _ ->
                info?.getAsJsonArray("users")?.forEach { user ->
                    trustedUserIds.add(user.asJsonObject.get("id").asString)
                }
            }

            if (!MyRalreRixApplication.ready) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) Log.w(TAG, "Fetching messaging token failed", task.exception)
                }
            }

            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(loginRequestReceiver, IntentFilter("ACTION_LOGIN_REQUEST"))
        }

        toolbar().setToolbarVisible(true)
        toolbar().setTitleText(null)
        toolbar().applyStyling(ThemeMode.DARK, false)
        toolbar().updateMenuVisibility(true, true)
        navBar().setVisible(false)

        binding.heading.text = getStringText(R.string.login_heading)
        binding.registerButton.text = getStringText(R.string.forgotDetails_button_register)

        // Autofill hints exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.usernameInput.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS, View.AUTOFILL_HINT_USERNAME)
            binding.passwordInput.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        // Any result other than BIOMETRIC_SUCCESS turns off both the prompt and the enrolment
        // offer.
        authenticatorStatus = BiometricManager.from(requireContext())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        // Needs a username argument; digitalIdUsername is null unless usingDigitalId was set, and
        // only a true answer counts.
        digitalIdAvailable = if (!username.isNullOrBlank()) {
            loginViewModel.isBiometricsEnabled(digitalIdUsername, loginIdentifier()) == true
        } else {
            false
        }

        // With the new flow, biometric login is shown only when settings exist,
        // forceUsernamePassword is not true, a refresh token is stored and digitalIdAvailable
        // holds. For example, settings with a token but no biometric setup and a username argument
        // give the forgot-password-only layout. The old flow looks at digitalIdAvailable alone.
        if (newAuthEnabled) {
            val settingsValue = authSettings
            if (settingsValue != null) {
                if (!settingsValue.forceUsernamePassword.orFalse()) {
                    val refreshToken = authSettings!!.refreshToken
                    if (!refreshToken.isNullOrBlank()) {
                        if (!digitalIdAvailable) {
                            if (!username.isNullOrBlank())
                                showForgotPasswordOnly()
                            else
                                showRegisterOption()
                        } else {
                            showBiometricLogin()
                        }
                    } else {
                        showRegisterOption()
                    }
                } else {
                    showRegisterOption()
                }
            } else {
                showRegisterOption()
            }
        } else if (digitalIdAvailable) {
            showBiometricLogin()
        } else {
            if (!username.isNullOrBlank())
                showForgotPasswordOnly()
            else
                showRegisterOption()
        }

        binding.loginButton.setOnClickListener {
            // A field its validator refuses shows its message and nothing is sent.
            binding.usernameInput.setErrorResource(!binding.usernameInput.isValid(), R.string.error_invalidUsername)
            binding.passwordInput.setErrorResource(!binding.passwordInput.isValid(), R.string.error_invalidPassword)
            if (binding.usernameInput.hasError() || binding.passwordInput.hasError()) return@setOnClickListener
            // Busy state is set before the request so a second tap finds the button disabled.
            loading = true
            submitLogin()
        }

        // Starts at once, but it does nothing unless showBiometricLogin ran above.
        startBiometricPrompt()

        // Built here because each group reads viewLifecycleOwner, which only exists while the view
        // does.
        TermsObservers().onFetchEnd()
        LoginObservers().onFetchEnd()
        AuthObservers().onFetchEnd()

        binding.layoutRoot.fixFocusable()
    }

    override fun onStart() {
        super.onStart()
        showPending(this)
    }

    /**
     * Dropping the dialog makes the next SCA challenge build a new one.
     */
    override fun onPause() {
        super.onPause()
        countdownDialog?.dismiss()
        countdownDialog = null
    }

    /**
     * The banner id is not reused after the screen stops.
     */
    override fun onStop() {
        super.onStop()
        bannerId = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Same condition as the registration in onViewCreated, so the receiver is only
        // unregistered when it was registered.
        if (newAuthEnabled) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginRequestReceiver)
        }
        authViewModel.reset()
        loginViewModel.clearLiveData(loginViewModel.authResult)
    }

    private fun authMethod(): String = if (usingBiometrics) "biometrics" else "username_and_password"

    /**
     * A locked account loses its saved biometric login (for a digital-id username), the biometric
     * area is hidden but keeps its space, and a non-cancelable modal offers only closing or going
     * to forgot-password.
     */
    private fun showAccountLocked() {
        MyRalreRixApplication.analytics.logEvent("account_locked") {
            param("reason", "invalidCredentials")
        }

        val lockedUsername = digitalIdUsername
        if (!lockedUsername.isNullOrBlank()) {
            loginViewModel.clearBiometricPreferences(lockedUsername)
        }

        binding.biometricsContainer.visibility = View.INVISIBLE
        val unlockBinding = ViewLockedProfileModalBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(unlockBinding.root)
            setCancelable(false)
        }.create()

        unlockBinding.primaryMessage.text = getStringText(R.string.unlock_profile_message)
        unlockBinding.closeModalIcon.setOnClickListener { dialog.dismiss() }
        unlockBinding.unlockProfile.setOnClickListener {
            dialog.dismiss()
            navigateToForgotDetails(true)
        }

        dialog.show()
    }

    /**
     * Finishes the old flow and the biometric flow: stores the user with no PingOne id, logs the
     * login, and fetches post-auth info once the store job ends.
     */
    private fun completeLogin(response: CoreAuthenticationResponse) {
        userSession()?.let { session ->
            session.username = loginIdentifier()
            userStored = loginViewModel.storeUser(session.digitalId, null)
            mainActivity().setUserId(session.digitalId)
        }

        MyRalreRixApplication.analytics.logEvent("login") {
            param("method", if (usingBiometrics) "biometrics" else "username_and_password")
            putParam("authentication_version", authSettings?.versionUsed ?: AuthenticationVersion.VERSION_1)
            param("trusted_device", MyRalreRixApplication.trustedDevice)
        }

        fetchPostAuthInfo()

        navBar().goalsMenuItem.setVisible(response.userApprovedForGoals && isFeatureEnabled("goals"))
    }

    /**
     * Does nothing without a pairing key; otherwise the flow continues whether pairing worked or
     * not, and the outcome is kept in devicePaired.
     */
    fun pairDevice() {
        val key = pairingKey
        if (key != null) {
            PingOnePairing.pair(requireContext(), key) { paired ->
                devicePaired = paired
                authViewModel.continueAuthenticationFlow()
            }
        }
    }

    fun setLoginContentVisible(visible: Boolean) {
        binding.loginContentGroup.isVisible = visible
    }

    // Older platforms render the prompt text dark, so it is tinted white there
    private fun getPromptText(res: Int): CharSequence {
        // The white span covers the whole string.
        val string = resources.getString(res)
        var text: CharSequence = string
        if (Build.VERSION.SDK_INT <= 27) {
            val spannable = SpannableString(text)
            spannable.setSpan(ForegroundColorSpan(getColorCompat(R.color.white)), 0, string.length, 33)
            text = spannable
        }
        return text
    }

    /**
     * Biometric layout: username hidden, register hidden but keeping its space, forgot-details
     * opens in forgot-password mode, and tapping the fingerprint prompts again; it also sets the
     * flag startBiometricPrompt checks.
     */
    private fun showBiometricLogin() {
        binding.biometricsContainer.isVisible = true
        binding.usernameInput.isVisible = false
        binding.registerButton.visibility = View.INVISIBLE
        binding.forgotDetailsButton.text = getString(R.string.login_button_forgotPassword).underlined()
        binding.forgotDetailsButton.setOnClickListener { navigateToForgotDetails(true) }
        binding.fingerPrintIcon.setOnClickListener { startBiometricPrompt() }
        biometricsShown = true
    }

    /**
     * Same as the biometric layout but without the biometric area, for a known username without
     * biometrics.
     */
    private fun showForgotPasswordOnly() {
        binding.usernameInput.isVisible = false
        binding.registerButton.visibility = View.INVISIBLE
        binding.forgotDetailsButton.text = getString(R.string.login_button_forgotPassword).underlined()
        binding.forgotDetailsButton.setOnClickListener { navigateToForgotDetails(true) }
    }

    /**
     * Layout for an unknown user: register shown and forgot-details opened in full forgot-details
     * mode.
     */
    private fun showRegisterOption() {
        binding.biometricsContainer.isVisible = false
        binding.registerButton.isVisible = true
        binding.forgotDetailsButton.text = getString(R.string.login_button_forgotDetails).underlined()
        binding.forgotDetailsButton.setOnClickListener { navigateToForgotDetails(false) }
        binding.registerButton.setOnClickListener { navController().safeNavigate(R.id.action_loginFragment_to_registrationPersonalDetailsFragment) }
    }

    fun clearInputs() {
        binding.usernameInput.setText(null)
        binding.passwordInput.setText(null)
    }

    /**
     * Clearing the post-auth LiveData makes fetchPostAuthInfo's shouldFetch (value is null) pass,
     * so this login gets fresh data and not the previous user's.
     */
    private fun navigateAfterLogin() {
        postAuthViewModel.clearLiveData(postAuthViewModel.customerLiveData, postAuthViewModel.postAuthInfoLiveData)

        userSession()?.let { session ->
            session.devicePaired = devicePaired
            session.username = loginIdentifier()
            userStored = loginViewModel.storeUser(session.digitalId, userId)
            mainActivity().setUserId(session.digitalId)
        }

        MyRalreRixApplication.analytics.logEvent("login") {
            param("method", if (usingBiometrics) "biometrics" else "username_and_password")
            putParam("authentication_version", authSettings?.versionUsed ?: AuthenticationVersion.VERSION_1)
            // Pairing during this login also counts as a trusted-device login in analytics.
            param("trusted_device", MyRalreRixApplication.trustedDevice || devicePaired)
        }

        if (devicePaired) {
            MyRalreRixApplication.analytics.logEvent("device_paired") {
                param("success", devicePaired)
            }
        }

        fetchPostAuthInfo()

        // The customer profile is requested only when none is loaded yet.
        fetch(profileViewModel::fetchCustomerProfile, shouldFetch = { profileViewModel.getCustomerProfile() == null })
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled if the view goes before the store job
     * ends.
     */
    private fun fetchPostAuthInfo() = viewLifecycleOwner.lifecycleScope.launch {
        // The login data's handling writes this user's preferences, so the user's row comes first.
        userStored?.join()
        fetch(
            { postAuthViewModel.getPostAuthInfo() },
            callback = SmartBindingGroup(
                viewLifecycleOwner,
                postAuthObserver.bindTo(postAuthViewModel.postAuthInfoLiveData)
            ),
            shouldFetch = { postAuthViewModel.postAuthInfoLiveData.value == null }
        )
    }

    /**
     * A username argument wins over the typed text; typed text is trimmed.
     */
    private fun loginIdentifier(): String = username ?: binding.usernameInput.text.toString().trim()

    fun navigateToForgotDetails(forgotPassword: Boolean) {
        navController().safeNavigate(
            R.id.forgotDetailsFragment,
            bundleOf("forgot_password" to forgotPassword)
        )
    }

    /**
     * Builds the banner for a failed login and stores its id. Checks run in order: any biometric
     * login gets the biometric banner whatever the status; then unauthorized or not-found marks
     * both fields and shows incorrect credentials; then a declined or timed-out request; anything
     * else gets the generic banner.
     */
    fun showLoginError(
        status: ApiResult?,
        response: AuthenticationResponse? = null,
        delayed: Boolean = false
    ) {
        bannerId = if (usingBiometrics) {
            showError(R.string.bannerError_biometricAuthError)
        } else if (status == ApiResult.UNAUTHORIZED || status == ApiResult.NOT_FOUND) {
            if (!usingBiometrics) {
                binding.usernameInput.setErrorVisible(true)
                binding.passwordInput.setErrorVisible(true)
            }
            showError(R.string.bannerError_incorrectCredentials)
        } else if (response != null) {
            when (response.status) {
                AuthenticationStatus.REQUEST_DECLINED -> {
                    clearInputs()
                    showInfo(getString(R.string.bannerInfo_loginRequestDeclined))
                }
                // The Resend button dismisses the banner, counts the tap and submits the same
                // credentials again; after two resends the fields are cleared and the counter
                // resets. The final branch yields null, so bannerId is cleared.
                AuthenticationStatus.REQUEST_TIMEOUT -> if (resendCount < 2) {
                    showWarning(
                        R.string.bannerError_loginApprovalTimeoutResend,
                        BannerView.Button(null, "Resend") {
                            dismissBanner(bannerId)
                            resendCount++
                            loading = true
                            submitLogin()
                        }
                    )
                } else {
                    clearInputs()
                    showError(R.string.bannerError_loginApprovalTimeout)
                    resendCount = 0
                    null
                }
                else -> showError(R.string.bannerError_unknownContactUs)
            }
        } else {
            showError(R.string.bannerError_unknownContactUs)
        }

        // With delayed set, cleanup waits one second; invokeOnCompletion also runs if the scope is
        // cancelled, which is why the view may already be gone.
        val job = lifecycleScope.launch {
            if (delayed) delay(1000L)
        }
        job.invokeOnCompletion {
            countdownDialog?.dismiss()
            flushBanners()
            // Once the view is gone only the shared loader is hidden, as binding is unavailable.
            if (view != null) loading = false else LoaderHolder.loader.hide()
        }
    }

    /**
     * Prompts only in the biometric layout, with a biometric login set up for this username and a
     * usable sensor; failures and success go to biometricCallback.
     */
    fun startBiometricPrompt() {
        if (biometricsShown && digitalIdAvailable && authenticatorStatus == BiometricManager.BIOMETRIC_SUCCESS) {
            binding.biometricsContainer.visibility = View.VISIBLE
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getPromptText(R.string.biometric_prompt_title))
                .setSubtitle(getPromptText(R.string.biometric_prompt_subTitle))
                .setDescription(getPromptText(R.string.biometric_prompt_description))
                .setNegativeButtonText(getString(R.string.biometric_prompt_negativeButton))
                .build()

            val biometricPrompt = BiometricPrompt(this, biometricCallback)
            biometricPrompt.authenticate(promptInfo)
        }
    }

    fun submitLogin() {
        // Before the application is ready, no request is sent and the delayed server-error path
        // shows a banner and clears loading after one second.
        if (!MyRalreRixApplication.ready) {
            showLoginError(ApiResult.INTERNAL_SERVER_ERROR, null, true)
            return
        }
        // Any current session is ended before a new login starts.
        AppConfig.instance.endSession(false, false)
        val action: () -> Unit
        if (newAuthEnabled) {
            val request = AuthenticationRequest(
                loginIdentifier(),
                binding.passwordInput.text.toString().trim()
            )
            action = { authViewModel.initiateAuthenticationFlow(request) }
        } else {
            action = {
                loginViewModel.authenticate(
                    loginIdentifier(),
                    binding.passwordInput.text.toString().trim()
                )
            }
        }
        // Both flows go through fetch; their results arrive in loginObserver or
        // passwordLoginObserver.
        fetch(action)
    }

    /**
     * Short forms of the MessageHost banner helpers; showWarning shows an error-type banner that
     * stays until dismissed and carries the given buttons.
     */
    private fun showError(resId: Int, vararg buttons: BannerView.Button) = showErrorIdDefault(this, resId, buttons, false)
    private fun showInfo(text: CharSequence) = showInfoText(this, text)
    private fun showWarning(resId: Int, vararg buttons: BannerView.Button) = showIdWithType(this, BannerView.BannerType.ERROR, resId, BannerView.Longevity.INDEFINITE, *buttons)
    private fun flushBanners() = display(this)
    /**
     * Underlines the whole string.
     */
    private fun String.underlined() = SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    companion object Arguments {
        /**
         * Log tag for this class.
         */
        val TAG: String? = LoginFragment::class.simpleName

        /** The companion under the name the Java listeners read it by. */
        @JvmField
        val Companion: Arguments = this

        /**
         * Bundle keys here must match the ones the lazy properties read; a null version is stored
         * as null and later read as no version.
         */
        fun createArguments(
            username: String?,
            clearViewModels: Boolean,
            usingDigitalId: Boolean,
            isRegistering: Boolean,
            termsAndConditionsVersion: Int?
        ): Bundle = bundleOf(
            "username" to username,
            "usingDigitalId" to usingDigitalId,
            "clearViewModels" to clearViewModels,
            "isRegistering" to isRegistering,
            "termsAndConditionsVersion" to termsAndConditionsVersion
        )
    }

    /**
     * Binds the new-flow results: initiate, cancel, continue (handled as a biometric login) and
     * OTP sending.
     */
    inner class LoginObservers : SmartBindingGroup(
        viewLifecycleOwner,
        loginObserver.bindTo(authViewModel.initiateResult),
        cancelObserver.bindTo(authViewModel.cancelResult),
        biometricLoginObserver.bindTo(authViewModel.continueResult),
        otpObserver.bindTo(authViewModel.sendOtpResult)
    )

    /**
     * Binds the old single-call login result.
     */
    inner class AuthObservers : SmartBindingGroup(
        viewLifecycleOwner,
        passwordLoginObserver.bindTo(loginViewModel.authResult)
    )

    /**
     * Binds the two registration terms steps, submit and fetch.
     */
    inner class TermsObservers : SmartBindingGroup(
        viewLifecycleOwner,
        termsAcceptObserver.bindTo(termsViewModel.submitResult),
        termsFetchObserver.bindTo(termsViewModel.termsResult)
    )
}
