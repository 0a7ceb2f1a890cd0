/*
 * Runs the login step that links a new budgeting account, or updates an existing one, with a
 * service provider. Through the activity-scoped BudgetingViewModel it loads the provider, the
 * privacy and security content, an encryption key and the customer profile, and then sends the
 * encrypted login form. Each result comes back to a ResourceObserver, which is attached through a
 * SmartBindingGroup inner class tied to the view lifecycle. Failed loads are retried up to
 * LOGIN_RETRY_MAX times before a service-unavailable banner appears. The link button is enabled
 * only when both the key and the profile flags are set. After a successful send, the account
 * status observers queue a poll and show a success modal.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.animation.StaggeredIntroFragment
import budgeting.BudgetingViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.ClickableTextView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.CardStatus
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import com.ralrerix.myoldmutual.budgeting.model.RsaKey
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider
import com.ralrerix.myoldmutual.budgeting.model.SimplifiedLoginField
import com.ralrerix.myoldmutual.databinding.FragmentBudgetingLoginServiceProviderBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.onboarding.model.PolicySupportedOnboardingContent
import com.ralrerix.myoldmutual.termsandconditions.model.LegalContentType
import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy
import com.ralrerix.myoldmutual.termsandconditions.model.SecurityPolicy
import loading.LoaderHolder as LoadingIndicator
import app.security.SecureStorage
import app.security.SecureKey as StorageKey
import app.fragment.ext.getSwipeLayout as backHandler
import app.fragment.ext.dismissBanner
import app.fragment.ext.dismissSafely
import app.fragment.ext.getProductsViewModel as flowViewModel
import app.fragment.ext.getFormattedText as formattedTextFor
import app.interop.getColorCompat
import app.fragment.ext.navController
import app.fragment.ext.navigateWithOptions
import app.fragment.ext.pollService
import app.fragment.ext.getText as textFor
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.ui.loadImage
import legal.toLegalTextItemsFromSections
import app.feedback.ModalFragment
import budgeting.reminder.ReminderDialog
import app.result.ResourceObserver
import app.interop.bindTo as from
import app.interop.makeFocusable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The arguments are built by newArguments. isLinkRequest chooses between linking a new account and
 * updating the one named by the accountLoginId argument.
 */
class BudgetingLoginServiceProviderFragment :
    StaggeredIntroFragment(R.layout.fragment_budgeting_login_service_provider), ScreenTrackable,
    DataFetcher, MessageHost {

    private val binding: FragmentBudgetingLoginServiceProviderBinding by viewBinding()

    /**
     * The view model is scoped to the activity, so its provider, profile and status LiveData can
     * outlive this fragment and may already hold a value when the view is created.
     */
    private val budgetingViewModel: BudgetingViewModel by activityViewModels()

    private var reminderDialog: ReminderDialog? = null

    private var serviceProvider: ServiceProvider? = null
    private var privacyPolicy: PrivacyPolicy? = null
    private var securityPolicy: SecurityPolicy? = null
    /**
     * Holds the value that showTextWithType returns when the privacy content fails. onViewCreated
     * passes it to fetchDelayed as bannerId.
     */
    private var privacyRetryCount: Int? = null
    /**
     * Keeps the banner shown after a failed link or update, so the final failure can dismiss it
     * before it shows the button banner.
     */
    private var linkBannerId: Int? = null
    val errorBannerId: Int? get() = linkBannerId
    /** Clears every login input's error (the shared ScreenClickListener, kind 5). */
    fun clearErrors() = binding.loginFieldForm.forEachInput { it.clearError() }
    /** The link banner, as ContinueClickHandler closes it. */
    internal val snackbarBottomOffset: Int? get() = linkBannerId
    internal val viewModel: BudgetingViewModel get() = budgetingViewModel
    /** Whether a retried content fetch must bypass what is already loaded. */
    internal var forceDataRefresh = false
    /**
     * These are per-instance retry counters, each checked against LOGIN_RETRY_MAX (3). Failures
     * one to three raise the count from 0 to 3 and retry. The fourth failure finds 3 < 3 false and
     * shows the service-unavailable banner. privacyRetry counts profile failures.
     */
    private var rsaKeyRetryCount = 0
    private var privacyRetry = 0
    private var linkRetry = 0

    /**
     * An error shows the generic banner, whose action runs getServiceProvider again. A value is
     * stored and builds the screen. The loader is hidden on both paths.
     */
    private val serviceProviderObserver = ResourceObserver<ServiceProvider> { model ->
        if (model.isError) {
            showTextWithType(R.string.bannerError_genericError, ::getServiceProvider)
        } else {
            clearMessages()
            serviceProvider = model.requireValue()
            setUpProviderDetails()
        }
        LoadingIndicator.hideLoader()
    }

    /**
     * Success needs both no error and a value, so an empty result also takes the failure path.
     * That path turns the links red and shows a banner whose action fetches again with a fresh
     * OnboardingContentBindings.
     */
    private val privacyObserver = ResourceObserver<PolicySupportedOnboardingContent> { model ->
        if (!model.isError && model.hasValue) {
            clearMessages()
            binding.privacyAndSecurityText.setClickableTextColor(getColorCompat(R.color.onyx))
            privacyPolicy = model.requireValue().privacyPolicy
            securityPolicy = model.requireValue().securityPolicy
            // The same listeners are set in setUpProviderDetails. Until the policies arrive here,
            // openPrivacyPolicy and openSecurityPolicy do nothing.
            binding.privacyAndSecurityText.setOnClickListeners(
                object : ClickableTextView.ClickListener { override fun onClick() = openPrivacyPolicy() },
                object : ClickableTextView.ClickListener { override fun onClick() = openSecurityPolicy() })
        } else {
            binding.privacyAndSecurityText.setClickableTextColor(getColorCompat(R.color.red))
            privacyRetryCount = showTextWithType(R.string.bannerError_fetchFailed_privacyAndSecurity) {
                fetchDelayed(budgetingViewModel::getOnboardingContent, callback = OnboardingContentBindings())
            }
        }
    }

    /**
     * A fetched key is saved in SecureStorage under BUDGETING_ENCRYPTION_KEY. The next
     * onViewCreated reads it from there and skips the fetch.
     */
    private val rsaKeyObserver = ResourceObserver<RsaKey> { model ->
        if (!model.isError && model.hasValue) {
            encryptionKey = model.requireValue().key
            SecureStorage.instance.put(encryptionKey, StorageKey.BUDGETING_ENCRYPTION_KEY)
            // Only a stored key sets this flag. A failed fetch leaves it false, so the link button
            // stays disabled.
            keyFetchAttempted.set(true)
        } else {
            if (rsaKeyRetryCount < LOGIN_RETRY_MAX) {
                rsaKeyRetryCount++
                fetchDelayed(budgetingViewModel::getRsaKey)
            } else {
                showIdWithButtons(R.string.bannerError_serviceUnavailable)
            }
        }
        // The button state is checked again on every key result, success or failure.
        updateLinkButtonState()
    }

    /**
     * Only a profile with a non-empty profileId sets profileFetched. A successful response with an
     * empty id keeps the button disabled and does not retry. Retries run only while the fragment
     * is still added.
     */
    private val profileObserver = ResourceObserver<CustomerProfile> { model ->
        if (model.isError) {
            if (privacyRetry < LOGIN_RETRY_MAX) {
                privacyRetry++
                fetchDelayed(budgetingViewModel::fetchCustomerProfile, shouldFetch = { isAdded })
            } else {
                showIdWithButtons(R.string.bannerError_serviceUnavailable)
            }
        } else {
            profileFetched.set(!model.requireValue().profileId.isNullOrEmpty())
        }
        updateLinkButtonState()
        LoadingIndicator.hideLoader()
    }

    private val accountStatusObserver = ResourceObserver<AccountStatus> { model ->
        // Taken once: kept, it came again when the next login form was sent and queued that old login's poll again.
        budgetingViewModel.resetState(budgetingViewModel.accountStatus)
        // A link request queues a link poll and marks accountLinked. Otherwise an update poll is
        // queued for the same accountLoginId.
        if (!model.isError && model.hasValue) {
            if (isLinkRequest) {
                pollService().enqueueLink(model.requireValue().accountLoginId)
                budgetingViewModel.accountLinked = true
            } else {
                pollService().enqueueUpdate(model.requireValue().accountLoginId)
            }
            // A null accountNeeds value is treated as an empty list. No cards change, but the
            // success modal is still shown.
            val currentAccounts = budgetingViewModel.accountNeeds.value ?: listOf()
            currentAccounts.forEach { account ->
                account.setNeedUpdateState(CardStatus.LOADING)
            }
            budgetingViewModel.updateRefreshedAccountNeeds(currentAccounts)
            showSuccessModal()
        } else {
            // The banner action calls validateFields, which validates the form and submits it
            // again. The link and update observers share linkRetry, so failures from both count
            // toward the same cap.
            if (linkRetry < LOGIN_RETRY_MAX) {
                linkRetry++
                linkBannerId = showTextWithType(R.string.bannerError_serviceUnavailable) { validateFields() }
            } else {
                // Once the retries are used up, the button is disabled so the form cannot be sent
                // again. The earlier retry banner is swapped for the button banner.
                binding.linkAccountButton.isEnabled = false
                dismissBanner(linkBannerId)
                linkBannerId = showIdWithButtons(R.string.bannerError_serviceUnavailable)
            }
        }
        LoadingIndicator.hideLoader()
    }

    /**
     * This observer handles the result of updateAccount, which arrives on accountStatusUpdate. It
     * always queues an update poll and never a link poll.
     */
    private val accountStatusUpdateObserver = ResourceObserver<AccountStatus> { model ->
        budgetingViewModel.resetState(budgetingViewModel.accountStatusUpdate)
        if (!model.isError && model.hasValue) {
            pollService().enqueueUpdate(model.requireValue().accountLoginId)
            val currentAccounts = budgetingViewModel.accountNeeds.value ?: listOf()
            currentAccounts.forEach { account ->
                account.setNeedUpdateState(CardStatus.LOADING)
            }
            budgetingViewModel.updateRefreshedAccountNeeds(currentAccounts)
            showSuccessModal()
        } else {
            if (linkRetry < LOGIN_RETRY_MAX) {
                linkRetry++
                linkBannerId = showTextWithType(R.string.bannerError_serviceUnavailable) { validateFields() }
            } else {
                binding.linkAccountButton.isEnabled = false
                dismissBanner(linkBannerId)
                linkBannerId = showIdWithButtons(R.string.bannerError_serviceUnavailable)
            }
        }
        LoadingIndicator.hideLoader()
    }

    /**
     * The two flags gate the link button through updateLinkButtonState. onViewCreated and the key
     * and profile observers set them.
     */
    private val keyFetchAttempted = AtomicBoolean(false)
    private val profileFetched = AtomicBoolean(false)
    /**
     * This key is empty until it is read from SecureStorage or fetched. validateFields passes it
     * to setUpCipherEngine.
     */
    private var encryptionKey: String = ""
    /**
     * An empty string is used when the argument is missing.
     */
    private val serviceProviderIdValue: String by lazy { arguments?.getString(SERVICE_PROVIDER_ID) ?: "" }
    private val accountLoginIdValue: String? by lazy { arguments?.getString(ACCOUNT_LOGIN_ID) }

    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()

    /**
     * The value is true only when there is no arguments bundle at all. A bundle without the key
     * gives false, because Bundle.getBoolean defaults to false.
     */
    private val isLinkRequest: Boolean by lazy {
        arguments?.getBoolean(IS_LINK_REQUEST) ?: true
    }

    override fun createAnimators() {
        // The views are animated in this order. introAnimator is started only by
        // setUpProviderDetails, so the intro waits for the provider.
        animateViews(introAnimator,
            binding.serviceProviderIcon,
            binding.serviceProviderMessageText,
            binding.loginFieldForm,
            binding.privacyAndSecurityIcon,
            binding.privacyAndSecurityText,
            binding.linkAccountButton)
    }

    override val screenName: String = "budgeting_linkAccount_providerLogin"

    private fun updateLinkButtonState() {
        // Example: a stored key with no profile yet gives true && false, so the button stays
        // disabled until profileObserver sets profileFetched.
        binding.linkAccountButton.isEnabled = keyFetchAttempted.get() && profileFetched.get()
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackCurrentScreen(this)
        // onPause clears the title, so it is restored here from the loaded provider. If no
        // provider has loaded yet, the title is left alone.
        serviceProvider?.let { flowViewModel().setTitleText(getString(R.string.screenLabel_budgeting_login, it.name)) }
        wordsInOverflow(true)
    }

    /** The toolbar title is this screen's alone: the screens after it (the list, Home, a contract) set none of their own. */
    override fun onPause() {
        super.onPause()
        flowViewModel().setTitleText(null)
        wordsInOverflow(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's listener and binds the flow view model to the current
        // NavController as the view is torn down.
        budgetingViewModel.clearListener()
        flowViewModel().bindNavController(navController())
        reminderDialog?.let { it.dialog.dismiss() }
        this.dismissSafely()
        with(backHandler()) {
            val currentOwner = owner
            // Only clears the back handler if this fragment owns it (or nobody does, or its own success
            // modal, which goes with it and left Back disabled), so a handler registered by another screen survives.
            if (currentOwner == null || currentOwner == this@BudgetingLoginServiceProviderFragment ||
                (currentOwner as? Fragment)?.parentFragment == this@BudgetingLoginServiceProviderFragment) {
                clear()
            }
        }
    }

    /**
     * onViewCreated starts up to four loads. Provider, key and profile data already present in the
     * view model or SecureStorage are reused instead of fetched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        super.onViewCreated(view, savedInstanceState).let {
            binding.layoutRoot.makeFocusable()
            flowViewModel().setTitleRes(R.string.screenLabel_budgeting_login_placeholder)
            if (budgetingViewModel.provider == null) {
                fetchIfNeeded(::getServiceProvider, callback = ServiceProviderObserver())
            } else {
                // A provider already cached in the view model skips the network call and builds
                // the screen at once.
                serviceProvider = budgetingViewModel.provider!!
                setUpProviderDetails()
            }
            fetchDelayed(budgetingViewModel::getOnboardingContent,
                bannerId = privacyRetryCount,
                callback = OnboardingContentBindings(),
                shouldFetch = { isAdded })

            // A missing or blank stored key counts as absent and triggers a fetch.
            encryptionKey = SecureStorage.instance.getString(StorageKey.BUDGETING_ENCRYPTION_KEY).orEmpty()
            if (encryptionKey.isBlank()) {
                fetchDelayed(budgetingViewModel::getRsaKey, callback = RsaKeyBindings())
            } else {
                keyFetchAttempted.set(true)
            }
            // A profile already in the view model with a non-empty profileId skips the fetch.
            if (budgetingViewModel.getCustomerProfile()?.profileId.isNullOrEmpty()) {
                fetchDelayed(budgetingViewModel::fetchCustomerProfile,
                    callback = CustomerProfileBindings(),
                    shouldFetch = { isAdded })
            } else {
                profileFetched.set(true)
            }
            // The button is checked right away, so a cached key and profile enable it without
            // waiting for any observer.
            updateLinkButtonState()
            trackScreenWithParams()
        }

    /**
     * This runs once the provider is known, either from its observer or from the view model cache.
     * It sets up the toolbar and registers this fragment as the back handler owner, which
     * onDestroyView checks before it clears the handler.
     */
    private fun setUpProviderDetails() {
        flowViewModel().setLoggedIn(true)
        flowViewModel().setTitleText(getString(R.string.screenLabel_budgeting_login,
            serviceProvider?.name))
        flowViewModel().setHomeButton(ThemeMode.LIGHT, true)
        flowViewModel().setToolbarVisible(true, true)
        backHandler().register(this)
        // The navigation button and the home action both pop the back stack and return to the
        // previous screen.
        flowViewModel().setNavigationListener { navController().popBackStack() }
        flowViewModel().homeAction = { navController().popBackStack() }
        val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.ic_provider_placeholder)
        binding.serviceProviderIcon.loadImage(serviceProvider?.logoUrl, placeholder)
        // In update mode only the button label changes. The message and form are built the same
        // way in both modes.
        if (!isLinkRequest) {
            binding.linkAccountButton.setText(R.string.budgeting_updateAccount_button)
        }
        serviceProvider?.let {
            binding.loginFieldForm.setUpForm(it.loginFields)
            // A null or empty loginMessage falls back to the generic message with the provider's
            // name.
            binding.serviceProviderMessageText.text = if (it.loginMessage.isNullOrEmpty()) {
                getString(R.string.budgeting_linkAccount_login_message, it.name)
            } else it.loginMessage
        }
        binding.linkAccountButton.setOnClickListener { validateFields() }
        binding.privacyAndSecurityText.setOnClickListeners(
            object : ClickableTextView.ClickListener { override fun onClick() = openPrivacyPolicy() },
            object : ClickableTextView.ClickListener { override fun onClick() = openSecurityPolicy() })
        introAnimator.start()
    }

    /**
     * Every input is checked without stopping early, so each invalid field shows its own error.
     * With three inputs where the second fails, formValid ends false and nothing is sent.
     */
    private fun validateFields() {
        var formValid = true
        binding.loginFieldForm.forEachInput {
            if (!binding.loginFieldForm.validateField(it)) {
                formValid = false
            }
        }

        if (formValid) {
            // The bindings for both account status results are set up before the request is made,
            // so whichever LiveData answers has an observer.
            AccountLinkBindings().bind()
            LoadingIndicator.loader.show()
            // The entered login details are encrypted with the provider's public key before they are sent
            binding.loginFieldForm.setUpCipherEngine(encryptionKey)
            // The form data is collected only after the cipher is set, so it is built with
            // encryptionKey.
            val formData: List<SimplifiedLoginField> = binding.loginFieldForm.collectData()

            serviceProvider?.let {
                when {
                    isLinkRequest -> {
                        budgetingViewModel.linkProviderAccount(it.serviceProviderId, formData)
                        MyRalreRixApplication.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                            param(FirebaseAnalytics.Param.CONTENT_TYPE, "budgeting_linkAccount_attempt")
                            param(FirebaseAnalytics.Param.ITEM_ID, serviceProvider?.name.toString())
                        }
                    }
                    // An update needs the accountLoginId argument. The non-empty check guards the
                    // !! below.
                    accountLoginIdValue.isNullOrEmpty().not() ->
                        budgetingViewModel.updateAccount(it.serviceProviderId, accountLoginIdValue!!, formData)
                }
            }
        }
    }

    /** Submits the login form again. */
    internal fun retryLogin() = validateFields()

    /**
     * This is public because serviceProviderObserver passes it as the banner's retry action. It
     * sends the id from the arguments.
     */
    fun getServiceProvider() {
        budgetingViewModel.getServiceProvider(serviceProviderIdValue)
    }

    internal fun openPrivacyPolicy() {
        privacyPolicy?.let {
            // Opens the shared legal screen with the privacy sections, no terms version and the
            // PRIVACY content type. openSecurityPolicy differs only in its sections, label and
            // type.
            navController().navigateWithOptions(R.id.acceptBudgetingLegalFragment, bundleOf(
                "legalText" to it.sections.toLegalTextItemsFromSections(),
                "termsAndConditionVersion" to null,
                "screenName" to getString(R.string.budgeting_linkAccount_legal_privacy),
                "contentType" to LegalContentType.PRIVACY))
        }
    }

    internal fun openSecurityPolicy() {
        securityPolicy?.let {
            navController().navigateWithOptions(R.id.acceptBudgetingLegalFragment, bundleOf(
                "legalText" to it.sections.toLegalTextItemsFromSections(),
                "termsAndConditionVersion" to null,
                "screenName" to getString(R.string.budgeting_linkAccount_legal_security),
                "contentType" to LegalContentType.SECURITY))
        }
    }

    /** Leaves the login screen once the login has gone through, as the success modal's primary button does. */
    internal fun navigateForward() {
        navController().navigateUp()
    }

    private fun showSuccessModal() {
        // The modal cannot be closed and has no close button, so the user leaves through Done,
        // which pops the back stack, or through the primary button, which navigates up.
        val config = ModalFragment.ModalConfig().setTheme(ThemeMode.LIGHT).apply {
            primaryGravity = Gravity.CENTER_HORIZONTAL
            closeable = false
            setCloseButton(visible = false)
            analyticsEnabled = false
            iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_info)
            // The heading depends on the mode. The message and both buttons are the same for
            // linking and updating.
            heading = textFor(if (isLinkRequest) R.string.budgeting_modalSuccess_heading else R.string.budgeting_updateAccount_modalSuccess_heading)
            primaryContent = formattedTextFor(R.string.budgeting_modalSuccess_message,
                serviceProvider?.name)
            secondaryButtonText = getString(R.string.button_done)
            secondaryButtonAction = { navController().popBackStack() }
            primaryButtonText = getString(R.string.budgeting_modalSuccess_button_primary)
            primaryButtonAction = { navController().navigateUp() }
            setClickableTextListeners(
                object : ClickableTextView.ClickListener { override fun onClick() = openPrivacyPolicy() },
                object : ClickableTextView.ClickListener { override fun onClick() = openSecurityPolicy() })
        }
        // The modal is shown in childFragmentManager. That is why onDestroyView treats a back
        // handler owned by a child of this fragment as its own.
        ModalFragment.show(requireActivity(), childFragmentManager, config)
    }

    companion object {
        /**
         * One cap applies to key, profile, and link or update retries. Each has its own counter.
         */
        private const val LOGIN_RETRY_MAX = 3
        private const val SERVICE_PROVIDER_ID = "serviceProviderId"
        private const val IS_LINK_REQUEST = "isLinkRequest"
        private const val ACCOUNT_LOGIN_ID = "accountLoginId"

        /**
         * These keys match the lazy readers of serviceProviderId, isLinkRequest and
         * accountLoginId. accountLoginId is needed only when isLinkRequest is false.
         */
        fun newArguments(serviceProviderId: String, isLinkRequest: Boolean, accountLoginId: String? = null) = bundleOf(
            SERVICE_PROVIDER_ID to serviceProviderId,
            IS_LINK_REQUEST to isLinkRequest,
            ACCOUNT_LOGIN_ID to accountLoginId)
    }

    /**
     * Each binding group below pairs one observer with one view model LiveData under
     * viewLifecycleOwner, so delivery follows the view's lifecycle rather than the fragment's.
     */
    internal inner class ServiceProviderObserver : SmartBindingGroup(viewLifecycleOwner,
        serviceProviderObserver.from(budgetingViewModel.serviceProvider))

    private inner class OnboardingContentBindings : SmartBindingGroup(viewLifecycleOwner,
        privacyObserver.from(budgetingViewModel.onboardingContent))

    private inner class RsaKeyBindings : SmartBindingGroup(viewLifecycleOwner, rsaKeyObserver.from(budgetingViewModel.rsaKey))

    private inner class CustomerProfileBindings : SmartBindingGroup(viewLifecycleOwner,
        profileObserver.from(budgetingViewModel.customerProfileLiveData))

    /**
     * A single group covers both the link and the update status results, because validateFields
     * binds before it knows which one will answer.
     */
    private inner class AccountLinkBindings : SmartBindingGroup(viewLifecycleOwner,
        accountStatusObserver.from(budgetingViewModel.accountStatus),
        accountStatusUpdateObserver.from(budgetingViewModel.accountStatusUpdate)) {
        /**
         * bind calls onFetchEnd on the group that validateFields creates just before it submits.
         */
        fun bind() = onFetchEnd()
    }
}
