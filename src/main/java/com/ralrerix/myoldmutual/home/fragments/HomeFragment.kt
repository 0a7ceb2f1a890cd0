/*
 * Runs the home screen. When it starts or resumes it hosts the overview section and starts the
 * home, device-registration, unpaid-premium, survey and budgeting fetches, then turns their
 * LiveData results into banners, dialogs, drawer entries and bottom-navigation state. The
 * observers are private properties grouped into inner SmartBindingGroup classes, which are passed
 * to fetch as callbacks. Budgeting results travel through the poll service: onPollEvents feeds
 * them into BudgetingViewModel, and its link, update and refresh LiveData come back to
 * handlePollResults. MFA detail and MFA submission results decide which poll queue an account
 * joins next. Banner ids, dialog references and retry counters are fields shared by these
 * observers, and onStop undoes most of what onStart and onResume set up.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.NotificationType
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.budgeting.model.ResponseStatus as AccountLinkStatus
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.CardStatus
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail
import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.budgeting.services.polling.PollEvent
import com.ralrerix.myoldmutual.databinding.ViewMaintenaceReminderModalBinding
import com.ralrerix.myoldmutual.databinding.ViewMfaDialogBinding
import com.ralrerix.myoldmutual.fragment.ContainerFragment
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import com.ralrerix.myoldmutual.view.MomSnapScrollView
import loading.LoaderHolder
import budgeting.BudgetingViewModel
import budgeting.reminder.ClickAction
import budgeting.reminder.ReminderDialog
import app.budgeting.contract.ApprovalClickListener
import app.budgeting.contract.HomeLogoutTimer
import app.fragment.ext.getSwipeLayout as backPressHandler
import app.fragment.ext.bottomNavigation
import app.fragment.ext.budgetingPollService
import app.fragment.ext.hideProgress
import app.fragment.ext.isFeatureEnabled
import app.fragment.ext.getRemoteFlag as isFlagEnabled
import app.fragment.ext.mainActivity
import app.fragment.ext.navigateSafely
import app.fragment.ext.getDrawerController
import app.fragment.ext.quantityString
import app.fragment.ext.setTabs
import app.fragment.ext.setProgressTint as showProgress
import app.fragment.ext.toolbarController
import app.fragment.ext.userSession
import home.viewmodel.HomeViewModel
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.MfaSubmission
import app.util3.RefreshedNeed
import markup.toStyledText
import app.messaging.RegistrationViewModel.RegistrationState
import app.messaging.MessagingViewModel
import app.budgeting.actions.BudgetingModalHost
import app.budgeting.actions.BudgetingModalHost.ModalActionFactory.showLinkStatus
import app.budgeting.actions.BudgetingModalHost.ModalActionFactory.showMfaDialog
import app.budgeting.actions.DismissDialogCallback as DismissModalAction
import app.result.ResourceObserver
import app.result.StatusObserver as ResultObserver
import app.result.CallbackObserver as ValueObserver
import app.home.overview.HomeOverviewFragment as HomeOverviewPage
import app.budgeting.polling.PollListener
import app.premiums.PremiumManagementViewModel
import app.network.ApiResult
import app.ui2.ReminderViewModel
import app.ui2.SurveyTask as UserSession
import app.survey.GarlaToViewModel
import app.interop.createCombinedLiveData as bind
import app.common.orFalse
import analytics.param
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.feedback.clearQueue
import app.feedback.showErrorIndefinite
import app.feedback.showInfoIndefinite
import app.feedback.showInfoTextIndefinite
import app.feedback.showRetryButton
import app.feedback.showSuccessDefault

/**
 * Home container screen that also acts as the message host, preference store, poll listener and
 * budgeting modal host for the helpers it passes itself to.
 */
class HomeFragment : ContainerFragment(R.layout.fragment_home), DataFetcher, MessageHost, UserPreferences,
    PollListener, BudgetingModalHost {

    /**
     * Cleared in onStop, so a new start of Home begins with no dialog id recorded.
     */
    override var dialogId: Int? = null

    /**
     * Dialog that onResume shows again and onStop dismisses; the one-time prompt in onStart is
     * stored here.
     */
    override var dialog: ReminderDialog? = null

    /**
     * MFA submission whose outcome is still awaited; budgetingErrorState reads its request type on
     * success and then sets it back to null.
     */
    override var pendingState: MfaSubmission? = null

    /**
     * True once the logout toast has been shown; reset in each onStart, so the first back press
     * after returning always shows the toast.
     */
    private var logoutToastShown = false

    /**
     * Shared by mfaDetailsState and budgetingErrorState, so failures of either kind add to one
     * count, capped at 3.
     */
    private var mfaRetryCount = 0

    /**
     * Id of the retry banner for a failed or partial home fetch; onStart passes it to fetch, and
     * null means none is recorded.
     */
    internal var partialBannerId: Int? = null

    /**
     * Non-null while the link-account reminder banner is up; the reminder fetch is skipped and no
     * second banner is built while it is set.
     */
    internal var budgetingBannerId: Int? = null

    /**
     * Id of the MFA error banner, which its own Close button passes to setTabs.
     */
    internal var retryBannerId: Int? = null

    /**
     * Reminder dialog opened from the budgeting banner; onStop dismisses it.
     */
    private var linkAccountDialog: ReminderDialog? = null

    @JvmField
    var refreshAccountsDialog: ReminderDialog? = null

    @JvmField
    var loginApprovalDialog: AlertDialog? = null

    /**
     * Binding of loginApprovalDialog, kept so that each resume can attach listeners holding the
     * new timer.
     */
    private var loginApprovalBinding: ViewMfaDialogBinding? = null

    /**
     * Only one timer runs at a time: onResume cancels the previous one before starting a new one.
     */
    private var loginApprovalTimer: HomeLogoutTimer? = null

    /**
     * Three states: null until the first successful customer profile arrives, then whether the
     * latest terms were accepted; null counts as false when navigating.
     */
    private var budgetingAccessFlag: Boolean? = null

    /**
     * Time the maintenance reminder was last shown, loaded from preferences in onStart.
     */
    private var maintenanceReminderShownAt: LocalDateTime? = null

    @JvmField
    var maintenanceDialog: AlertDialog? = null

    /**
     * Id of the unpaid-premium banner; currencyListener passes it to setTabs once the filter
     * leaves ZAR.
     */
    private var snackbarId: Int? = null

    /**
     * Also passed to ReminderDialog.create to identify this screen.
     */
    override val screenName: String = "home"

    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()

    /**
     * Activity-scoped view models, shared with other screens of the same activity, so their data
     * outlives this fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val registrationViewModel: MessagingViewModel by activityViewModels()
    private val surveyViewModel: GarlaToViewModel by activityViewModels()
    private val accountsViewModel: ReminderViewModel by activityViewModels()
    internal val budgetingViewModel: BudgetingViewModel by activityViewModels()
    private val premiumManagementViewModel: PremiumManagementViewModel by activityViewModels()

    // The premium banner is only meaningful while the ZAR filter is active
    private val currencyListener = object : UserSession.CurrencyChangeListener {
        // Reads the session's current filter rather than the argument; any value other than ZAR
        // sends the banner id to setTabs.
        override fun onCurrencyChanged(currency: CurrencyCode) {
            if (userSession()?.currencyFilter != CurrencyCode.ZAR) {
                setTabs(snackbarId)
            }
        }
    }

    /**
     * Only the first successful profile sets budgetingAccessFlag and starts the reminder fetch;
     * every later success skips that step but still launches the coroutine below.
     */
    private val customerProfileState = ResourceObserver<CustomerProfile> { model ->
        if (!model.isError() && model.isSuccess()) {
            if (budgetingAccessFlag == null) {
                budgetingAccessFlag = model.requireData().hasAcceptedLatestTermsAndConditions
                fetch(
                    fetchData = { requestBudgetingLinkAccount() },
                    callback = ReminderObserver(),
                    shouldFetch = { budgetingBannerId == null }
                )
            }
            // Linked accounts are refreshed (at most once a day) from the completion handler so the
            // refresh runs after the poll service has the profile, whether that completed normally or not.
            lifecycleScope.launch(block = HomeCustomerProfileObserverCoroutine(model, this@HomeFragment))
                .invokeOnCompletion(HomeBudgetingRefreshLambda(this@HomeFragment, model))
        } else {
            // An error or non-success result leaves the flag null, so onResume does not start the
            // reminder fetch.
            Log.e(TAG, "An error occurred when retrieving budgeting customer profile! The Budgeting reminder or linked accounts won't be shown!")
        }
    }

    /**
     * The banner is built only if none is up, the reminder is due, the budgeting feature is on and
     * no account is linked yet. Dismiss opens the reminder dialog and the primary button goes to
     * budgeting.
     */
    private val budgetingReminderState = ValueObserver<Boolean> { showReminder ->
        if (budgetingBannerId == null && showReminder && isFeatureEnabled("budgeting") && !budgetingViewModel.hasLinkedAccounts()) {
            budgetingBannerId = showInfoIndefinite(
                this, R.string.budgeting_banner_reminder_linkAccount_message,
                arrayOf(
                    BannerView.Button(null, getString(R.string.button_dismiss)) { showBudgetingReminderDialog() },
                    BannerView.Button(null, getString(R.string.budgeting_banner_reminder_button_primary)) { navigateToBudgeting() }
                ),
                false
            )
        }
    }

    /**
     * On success this stores today's date as the last refresh, shows the refresh dialog unless it
     * was dismissed before, and queues every linked login for refresh.
     */
    private val budgetingRefreshState = ResourceObserver<List<AccountStatus>> { model ->
        if (model.isSuccess()) {
            // Stored in ISO_DATE form (year-month-day), the same format the link branch of
            // handlePollResults writes.
            setUserPreference("budgetingAccountsLastRefreshDate", LocalDate.now().format(DateTimeFormatter.ISO_DATE))
            if (!getBooleanPreference("hasDismissedBudgetingRefreshAccountsDialog")) {
                refreshAccountsDialog = ReminderDialog.createRefreshAccountsDialog(
                    requireContext(),
                    DismissModalAction(this)
                ) { refreshAccountsDialog?.dialog?.dismiss() }
                refreshAccountsDialog?.show()
            }
            val accountLoginIds = model.requireData().map { it.accountLoginId }
            // The spread turns the list into the varargs enqueueRefresh expects; an empty list
            // passes no ids.
            budgetingPollService.enqueueRefresh(*accountLoginIds.toTypedArray())
            updateBudgetingState()
            // Taken once: re-binding the observers (BudgetingObserver) must not show the dialog again.
            budgetingViewModel.resetState(budgetingViewModel.linkedAccounts)
        }
    }

    /**
     * The drawer count is always updated, set to 0 when the data or list is null; the banner also
     * needs the remote flag and the ZAR filter.
     */
    private val unpaidPolicyState = ResourceObserver<UnpaidPolicyData> { model ->
        val policies = model.data?.unpaidPolicies
        getDrawerController().setUnpaidPolicyCount(policies?.size ?: 0)
        val showBanner = MyRalreRixApplication.remoteConfig.isFlagEnabled("premiumManagement_banner") &&
            userSession()?.currencyFilter == CurrencyCode.ZAR
        if (showBanner && !policies.isNullOrEmpty()) {
            // The count is both the plural quantity and the format argument; for example, 2 unpaid
            // policies select the plural form and print 2.
            val message = resources.getQuantityString(R.plurals.premiumManagement_banner_primaryContent, policies.size, policies.size)
            snackbarId = showInfoTextIndefinite(
                this, message,
                arrayOf(BannerView.Button(null, getString(R.string.button_payNow)) {
                    navController.navigateSafely(R.id.premiumManagementFragment)
                }),
                false
            )
            // Registered only when the banner is shown; onDestroy removes it.
            UserSession.addListener(currencyListener)
        }
    }

    private val cachedPrimaryNeedState = ValueObserver<List<CurrencyCode>> { codes ->
        getDrawerController().setCurrencies(codes)
    }

    /**
     * Only the REGISTERED state records the registration and loads offers; every other state is
     * ignored.
     */
    private val registrationState = ValueObserver<RegistrationState> { state ->
        if (state == RegistrationState.REGISTERED) {
            registrationViewModel.recordRegistration()
            registrationViewModel.fetchOffers()
        }
    }

    /**
     * FETCHING only forgets the partial banner id, and FAILURE shows a full retry banner. Every
     * other state configures the bottom navigation.
     */
    private val homeViewState = ValueObserver<LoadState> { state ->
        when (state) {
            LoadState.UNINITIALIZED -> Unit
            LoadState.FETCHING -> partialBannerId = null
            LoadState.FAILURE -> partialBannerId = showRetryButton(this, R.string.bannerError_fetchFailed_noData) { refreshHomeView() }
            else -> {
                // Reads the view model's current fetch state rather than the delivered one, to
                // tell partial data from full success.
                if (homeViewModel.fetchState.value == LoadState.PARTIAL) {
                    if (partialBannerId == null) {
                        partialBannerId = showRetryButton(this, R.string.bannerError_fetchFailed_partialData) { refreshHomeView() }
                    }
                } else {
                    setTabs(partialBannerId)
                    partialBannerId = null
                }
                val rewards = homeViewModel.findSolution(ProductCategory.REWARDS)
                val currency = userSession()?.currencyFilter
                // The profile switcher shows only when the session allows switching; a missing
                // session counts as false.
                bottomNavigation().setMenuEnabled(true)
                bottomNavigation().profileSwitcherItem().isVisible = userSession()?.canSwitchProfile ?: false
                bottomNavigation().setCurrencyItemsVisible(currency == CurrencyCode.ZAR)
                // The rewards tab is set up only for the ZAR filter with a rewards solution
                // present; anything else disables it.
                if (currency == CurrencyCode.ZAR && rewards != null) {
                    // A rewards contract with at least one active card opens the rewards screen directly
                    val hasActiveRewards = rewards.data?.solution?.let { solution ->
                        solution.detailSection?.contractSections?.let { sections ->
                            sections.any { section -> section.cards.isNotEmpty() }
                        }.orFalse()
                    }.orFalse()
                    // The tab is enabled only if the rewards fetch succeeded and the customer is
                    // validated for rewards.
                    bottomNavigation().updateRewardsEnabled(
                        rewards.isSuccess() && (userSession()?.customer?.isValidatedForRewards ?: false)
                    )
                    val bottomNav = bottomNavigation()
                    val rewardsItem = bottomNavigation().rewardsMenuItem
                    // The first matching case wins. Active cards open rewards, otherwise the
                    // onboarding flag opens onboarding and logs an analytics event, otherwise
                    // join-rewards opens with a navbar marker. For example, with no cards and the
                    // flag off, the result is joinRewardsFragment with navigatedFromNavbar true.
                    val destination: Pair<Int, Bundle?> = when {
                        hasActiveRewards -> R.id.rewardsFragment to null
                        isFeatureEnabled("rewards_onboarding") -> {
                            MyRalreRixApplication.analytics.logEvent("select_content") {
                                param("content_type", "rewards_onboarding")
                                param("item_id", "bottom_navigation")
                            }
                            R.id.rewardsOnboardingContainerFragment to null
                        }
                        else -> R.id.joinRewardsFragment to bundleOf("navigatedFromNavbar" to true)
                    }
                    bottomNav.setDestination(rewardsItem, destination)
                } else {
                    bottomNavigation().updateRewardsEnabled(false)
                }
            }
        }
    }

    /**
     * The three poll-result observers differ only in the PollAction they pass on.
     */
    private val linkAccountsState = ValueObserver<List<Pair<ApiResult?, AccountStatus?>>> {
        handlePollResults(it, PollAction.LINK)
    }

    private val updateAccountsState = ValueObserver<List<Pair<ApiResult?, AccountStatus?>>> {
        handlePollResults(it, PollAction.UPDATE)
    }

    private val refreshAccountsState = ValueObserver<List<Pair<ApiResult?, AccountStatus?>>> {
        handlePollResults(it, PollAction.REFRESH)
    }

    /**
     * An error shows a retry banner that refreshes the same account; success queues its login for
     * polling and syncs the progress state.
     */
    private val accountRefreshState = ResourceObserver<AccountStatus> { model ->
        if (model.isError()) {
            showErrorIndefinite(
                this, R.string.budgeting_bannerError_refreshRetry,
                arrayOf(BannerView.Button(null, getString(R.string.button_retry)) { budgetingViewModel.refreshAccount(model) }),
                false
            )
        } else {
            budgetingPollService.enqueueRefresh(model.requireData().accountLoginId)
            updateBudgetingState()
        }
    }

    /**
     * On success it takes the first MFA detail whose login matches a pending account, then the
     * pending entry for that login, and shows the MFA dialog with its request type. If nothing
     * matches, no dialog appears.
     */
    private val mfaDetailsState = ResourceObserver<List<MfaDetail>> { model ->
        if (!model.isError()) {
            mfaRetryCount = 0
            val detail = model.requireData().firstOrNull { mfaDetail ->
                budgetingViewModel.pendingAccounts().mapNotNull { it.second?.accountLoginId }.contains(mfaDetail.accountLoginId)
            }
            val pending = budgetingViewModel.pendingAccounts().firstOrNull {
                it.second?.accountLoginId == detail?.accountLoginId
            }
            pending?.second?.let { showMfaDialog(detail, it.requestType) }
        } else if (mfaRetryCount < 3) {
            fetch(fetchData = budgetingViewModel::fetchMfaDetails)
            mfaRetryCount++
        }
    }

    /**
     * Failures with fewer than 3 attempts show a generic retry banner. The next one shows the
     * linking-error banner and resets the count, so the fourth failure in a row gives the
     * linking-error banner.
     */
    private val budgetingErrorState = ResultObserver { result ->
        if (result.isFailure()) {
            val attempts = mfaRetryCount
            retryBannerId = if (attempts < 3) {
                mfaRetryCount = attempts + 1
                showErrorIndefinite(
                    this, R.string.bannerError_genericError,
                    arrayOf(BannerView.Button(null, getString(R.string.button_retry)) { budgetingViewModel.retryMfaSubmission() }),
                    false
                )
            } else {
                mfaRetryCount = 0
                showErrorIndefinite(
                    this, R.string.budgeting_banner_errorLinkingAccount,
                    arrayOf(
                        BannerView.Button(null, getString(R.string.button_close)) { setTabs(retryBannerId) },
                        BannerView.Button(null, getString(R.string.budgeting_banner_buttonRemindMe)) { showBudgetingReminderDialog() }
                    ),
                    false
                )
            }
        } else {
            // The pending submission's request type decides which poll queue receives the account. A result
            // Home didn't start (an MFA answered on a contract screen, seen again as Home returns) has none.
            when (pendingState?.requestType) {
                // The non-null assertion holds because this branch matched a non-null request
                // type.
                AccountStatus.RequestType.CREATE -> budgetingPollService.enqueueLink(pendingState!!.accountLoginId)
                AccountStatus.RequestType.REFRESH -> budgetingPollService.enqueueRefresh(pendingState!!.accountLoginId)
                AccountStatus.RequestType.UPDATE -> budgetingPollService.enqueueUpdate(pendingState!!.accountLoginId)
                AccountStatus.RequestType.UNKNOWN, null -> Unit
            }
            // Taken once: the result stays in its LiveData and comes again at each start of Home,
            // which would queue this login again (its outcome dialog then held back the next MFA prompt).
            pendingState = null
        }
    }

    /**
     * These four properties supply what the BudgetingModalHost and MessageHost helpers need from
     * this fragment.
     */
    override val navController: NavController
        get() = mainActivity.navController

    override val viewModel: BudgetingViewModel
        get() = budgetingViewModel

    override val hostContext: Context
        get() = requireContext()

    override val retryAction: () -> Unit
        get() = { refreshHomeView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // applyHomeStatusBar is called again in onStart, so the status bar is set each time Home
        // becomes visible.
        applyHomeStatusBar(this)
    }

    override fun onStart() {
        super.onStart()
        applyHomeStatusBar(this)
        // A fresh BudgetingObserver is created on each start; the comment in budgetingRefreshState
        // explains why the linked-account result is reset.
        BudgetingObserver().onFetchEnd()
        toolbarController.setToolbarVisible(true)
        toolbarController.updateMenuVisibility(true, false)
        // Home has no title of its own: the one a screen opened from here set goes when Home shows again.
        toolbarController.setTitleText(null)
        getDrawerController().showGreeting(userSession()?.customer)
        // The menu is enabled only when home data is PARTIAL or SUCCESS.
        bottomNavigation().setMenuEnabled(homeViewModel.fetchState.value in arrayOf(LoadState.PARTIAL, LoadState.SUCCESS))
        // The overview page is added only once, so repeated starts don't put duplicate sections
        // into the scroll view.
        if (sections.isEmpty()) {
            sections.add(HomeOverviewPage())
        }
        view?.findViewById<MomSnapScrollView>(R.id.snapScrollView)?.addSections(childFragmentManager, *sections.toTypedArray())
        // Skipped once the home fetch succeeded; a PARTIAL state refetches only the failed
        // solutions through refreshHomeView.
        fetch(
            fetchData = { refreshHomeView() },
            bannerId = partialBannerId,
            callback = HomeViewObserver(),
            shouldFetch = { homeViewModel.fetchState.value != LoadState.SUCCESS }
        )
        // Registration runs only from the UNREGISTERED state.
        if (registrationViewModel.registrationState.value == RegistrationState.UNREGISTERED) {
            fetch(fetchData = registrationViewModel::registerDevice, callback = RegistrationStateObserver())
        }
        // Unpaid policies are fetched until data exists, then only observed again.
        fetch(
            fetchData = premiumManagementViewModel::fetchUnpaidPolicies,
            callback = UnpaidPolicyObserver(),
            shouldFetch = { premiumManagementViewModel.unpaidPremiumsData.value?.data == null }
        )
        // Survey questions are requested again until a successful result is held.
        if (surveyViewModel.questions.value?.isSuccess() != true) {
            surveyViewModel.retrieveGarlaToQuestions()
        }
        LoaderHolder.loader.hide()
        logoutToastShown = false
        // A second back press within three seconds of the toast logs the user out
        backPressHandler().activate(this, interceptor = { pressedAt: Long ->
            if (logoutToastShown && System.currentTimeMillis() - pressedAt <= 3000L) {
                false
            } else {
                Toast.makeText(context, R.string.backButton_logout_message, Toast.LENGTH_LONG).show()
                logoutToastShown = true
                true
            }
        })

        // The reminder appears when the current time is inside the maintenance window and the last
        // showing is not; saving the time shown keeps it from appearing again in the same window.
        lifecycleScope.launch {
            val maintenanceReminderLastShownDate = getUserPreference("maintenanceReminderLastShownDate")
            maintenanceReminderShownAt = maintenanceReminderLastShownDate?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
            val schedule = mainActivity.maintenanceSchedule
            if (schedule != null && schedule.isWithinWindow(LocalDateTime.now()) && !schedule.isWithinWindow(maintenanceReminderShownAt)) {
                val message = schedule.describe()
                val viewBinding = ViewMaintenaceReminderModalBinding.inflate(layoutInflater)
                // Cancelable false plus no cancel on outside touch means only the OK button closes
                // it.
                maintenanceDialog = AlertDialog.Builder(requireContext()).setView(viewBinding.root).setCancelable(false).create()
                viewBinding.maintenanceMessage.text = getString(R.string.maintenance_warning_message, message)
                viewBinding.okButton.setOnClickListener { maintenanceDialog?.dismiss() }
                maintenanceDialog?.setCanceledOnTouchOutside(false)
                maintenanceDialog?.show()
                val shownAt = LocalDateTime.now()
                maintenanceReminderShownAt = shownAt
                setUserPreference("maintenanceReminderLastShownDate", shownAt.format(DateTimeFormatter.ISO_DATE_TIME))
            }
        }

        // One-time prompt: the flag is cleared right after showing. The dialog is stored in
        // `dialog` so onStop dismisses it and onResume shows it again.
        if (budgetingViewModel.showCapitecPrompt) {
            val context = requireContext()
            val dismissAction = DismissModalAction(this)
            val dialog = ReminderDialog(context)
            dialog.setTitleResId(R.string.budgeting_capitecPrompt_dialogHeading)
            dialog.setMessageResId(R.string.budgeting_capitecPrompt_dialogDescription)
            dialog.setPrimaryButtonResId(R.string.button_done)
            dialog.onCloseAction = ClickAction(dismissAction)
            this.dialog = dialog
            dialog.show()
            budgetingViewModel.showCapitecPrompt = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Once budgetingAccessFlag is known the reminder fetch runs on every resume; the first one
        // is started by customerProfileState instead.
        if (budgetingAccessFlag != null) {
            fetch(
                fetchData = { requestBudgetingLinkAccount() },
                callback = ReminderObserver(),
                shouldFetch = { budgetingBannerId == null }
            )
        }
        // The customer profile is fetched on every resume.
        fetch(fetchData = { budgetingViewModel.fetchCustomerProfile() })
        // onStop removes this listener again.
        budgetingPollService.addListener(this)
        updateBudgetingState()
        dialog?.show()
        val session = userSession()
        // devicePaired is a one-shot flag: it is cleared before the success banner is shown, so
        // the banner appears once.
        if (session != null && session.devicePaired) {
            session.devicePaired = false
            val message = getString(R.string.bannerNotification_devicePaired)
            showSuccessDefault(this, message.toStyledText(requireContext()), null)
            showPending(this)
        }
        if (MyRalreRixApplication.pendingLoginApprovals.isNotEmpty() && MyRalreRixApplication.isInForeground) {
            // The remote value is in seconds; for example, 60 gives a 60000 ms timer that ticks
            // every 1000 ms and dismisses the dialog when it finishes.
            val timeoutMillis = MyRalreRixApplication.remoteConfig.getLong("pingNotificationTimeoutSeconds") * 1000L
            val timer = object : HomeLogoutTimer(timeoutMillis, 1000L) {
                override fun onTick(millisUntilFinished: Long) = Unit

                override fun onFinish() {
                    loginApprovalDialog?.dismiss()
                }
            }
            // The dialog and its texts are built only the first time; later resumes reuse them.
            if (loginApprovalDialog == null) {
                val binding = ViewMfaDialogBinding.inflate(layoutInflater)
                loginApprovalBinding = binding
                loginApprovalDialog = AlertDialog.Builder(requireContext()).setView(binding.root).setCancelable(false).create()
                binding.title.text = getString(R.string.approveLoginTrustedDevice_dialog_title)
                binding.message.text = getString(R.string.approveLoginTrustedDevice_dialog_message)
                binding.positiveButton.text = getString(R.string.approveLoginTrustedDevice_dialog_positiveButton)
                binding.negativeButton.text = getString(R.string.approveLoginTrustedDevice_dialog_negativeButton)
            }
            // The listeners are replaced on each resume so the buttons hold the timer started now;
            // 0 and 1 tell the positive button from the negative one.
            loginApprovalBinding?.positiveButton?.setOnClickListener(ApprovalClickListener(this, timer, 0))
            loginApprovalBinding?.negativeButton?.setOnClickListener(ApprovalClickListener(this, timer, 1))
            loginApprovalTimer?.cancel()
            loginApprovalTimer = timer
            timer.start()
            loginApprovalDialog?.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop resets the reminder due state, stops polling, dismisses the reminder dialogs and
        // clears the linked-account result, leaving the next start to fetch again.
        accountsViewModel.resetLiveData(accountsViewModel.isDue)
        budgetingViewModel.cancelPolling()
        linkAccountDialog?.dialog?.dismiss()
        dialog?.dialog?.dismiss()
        budgetingViewModel.resetState(budgetingViewModel.linkedAccounts)
        dialogId = null
        // The progress is hidden only when this fragment was actually registered as a poll
        // listener.
        if (budgetingPollService.removeListener(this)) {
            hideProgress()
        }
        val backPressHandler = backPressHandler()
        val owner = backPressHandler.activeSwipeHandler
        // The back handler is deactivated only when no owner is set or this fragment owns it,
        // leaving another screen's handler in place.
        if (owner == null || owner == this) {
            backPressHandler.deactivate()
        }
        clearQueue(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed here rather than in onStop, so the premium-banner listener stays attached while
        // Home is in the back stack.
        UserSession.removeListener(currencyListener)
        maintenanceDialog?.dismiss()
    }

    /**
     * Chooses between three destinations. Onboarding seen plus accepted terms opens provider
     * linking and logs analytics; onboarding seen alone opens the terms screen; otherwise
     * onboarding opens. The link-account reminder is deleted before navigating.
     */
    internal fun navigateToBudgeting() {
        val hasSeenOnboarding = getBooleanPreference("hasSeenBudgetingOnboarding")
        val destination = if (hasSeenOnboarding && budgetingAccessFlag.orFalse()) {
            MyRalreRixApplication.analytics.logEvent("select_content") {
                param("content_type", "budgeting_linkAccount_launch")
                param("item_id", "onboardingReminder")
            }
            R.id.budgetingLinkServiceProvidersFragment
        } else if (hasSeenOnboarding) {
            R.id.acceptBudgetingTermsAndConditionsFragment
        } else {
            R.id.budgetingOnboardingContainerFragment
        }
        userSession()?.let { session ->
            accountsViewModel.deleteReminder(session.digitalId, NotificationType.BUDGETING_LINK_ACCOUNT)
        }
        navController.navigateSafely(destination)
    }

    /**
     * Without linked accounts this opens the reminder dialog, whose callback dismisses the banner;
     * with linked accounts the banner is dismissed directly. With no session and no linked
     * accounts, nothing happens.
     */
    internal fun showBudgetingReminderDialog() {
        if (!budgetingViewModel.hasLinkedAccounts()) {
            userSession()?.let { session ->
                val dialog = ReminderDialog.create(
                    this,
                    session.digitalId,
                    accountsViewModel,
                    MyRalreRixApplication.remoteConfig,
                    screenName,
                    false
                ) { dismissBudgetingBanner() }
                linkAccountDialog = dialog
                dialog.show()
            }
        } else {
            dismissBudgetingBanner()
        }
    }

    /**
     * PARTIAL data refetches only the failed solutions; any other state fetches the whole view for
     * the session's currency filter, and nothing happens without a session.
     */
    internal fun refreshHomeView() {
        if (homeViewModel.fetchState.value == LoadState.PARTIAL) {
            homeViewModel.refetchFailedSolutions(budgetingViewModel.currentProfile()?.profileId)
        } else {
            userSession()?.let { session ->
                homeViewModel.fetchHomeView(session.currencyFilter, budgetingViewModel.currentProfile()?.profileId)
            }
        }
    }

    /**
     * Asks for the link-account reminder; the result reaches budgetingReminderState through
     * ReminderObserver's isDue binding.
     */
    fun requestBudgetingLinkAccount() {
        userSession()?.let { session ->
            accountsViewModel.fetchReminder(session.digitalId, NotificationType.BUDGETING_LINK_ACCOUNT)
        }
    }

    /**
     * Groups results by resolved status. The SUCCESS group updates need counts, marks accounts and
     * builds a success message for the action; every other group, including results with no
     * account status, flags the failed needs and shows link-status modals. groupBy keeps the order
     * in which keys first appear, and groups are handled in that order.
     */
    private fun handlePollResults(results: List<Pair<ApiResult?, AccountStatus?>>, action: PollAction) {
        val resultsByStatus = results.groupBy { it.second?.resolveRequestType() }
        for ((linkStatus, group) in resultsByStatus) {
            when (linkStatus) {
                AccountLinkStatus.SUCCESS -> {
                    // Need counts of all successfully linked accounts, summed per category
                    val needCounts = resultsByStatus[AccountLinkStatus.SUCCESS]
                        ?.flatMap { it.second?.needTypes ?: emptyList() }
                        ?.groupBy { it.need }
                        ?.map { (category, counts) -> OMNeedCount(category, counts.sumOf { it.numberOfAccounts }) }
                        ?: emptyList()
                    val providers = group.mapNotNull { it.second }.map { it.serviceProvider }
                    // A provider name is used only when exactly one account succeeded; two
                    // accounts, even from the same provider, give an empty name.
                    val providerName = if (providers.size == 1) providers.first().name else ""
                    val totalCount = needCounts.sumOf { it.numberOfAccounts }
                    val message: CharSequence? = when (action) {
                        PollAction.LINK -> {
                            budgetingViewModel.linkingInProgress = true
                            val accountTypes = group.mapNotNull { it.second }.map { it.accountClasses }
                            budgetingViewModel.addNeedCounts(needCounts)
                            // After a link, every need's card state goes back to NONE before the
                            // updated list is published.
                            for (need in refreshedNeeds()) {
                                need.setNeedUpdateState(CardStatus.NONE)
                            }
                            budgetingViewModel.updateNeeds(refreshedNeeds())
                            val linkMessage = quantityString(
                                R.plurals.budgeting_banner_linkAccount_success_message,
                                totalCount,
                                totalCount,
                                providerName
                            )
                            MyRalreRixApplication.analytics.logEvent("budgeting_linkAccount") {
                                param("success", true)
                                param("reason", "N/A")
                                param("provider", providers.map { it.name }.toString())
                                param("count", totalCount)
                                param("types", accountTypes.toString())
                            }
                            budgetingViewModel.markAccounts(
                                group.mapNotNull { it.second?.accountLoginId },
                                AccountStatus.Operation.CREATE
                            )
                            setUserPreference("budgetingAccountsLastRefreshDate", LocalDate.now().format(DateTimeFormatter.ISO_DATE))
                            linkMessage
                        }
                        PollAction.REFRESH -> {
                            budgetingViewModel.linkingInProgress = false
                            // Refresh attempts are reset for the logins of every group in the
                            // batch, not only the successful one.
                            for (accountLoginId in resultsByStatus.values.flatten().mapNotNull { it.second?.accountLoginId }) {
                                budgetingViewModel.refreshAttempts[accountLoginId] = 0
                            }
                            budgetingViewModel.markAccounts(
                                group.mapNotNull { it.second?.accountLoginId },
                                AccountStatus.Operation.REFRESH
                            )
                            null
                        }
                        PollAction.UPDATE -> {
                            budgetingViewModel.linkingInProgress = false
                            val updateMessage = getString(R.string.budgeting_banner_updateAccount_success_message, providerName)
                            budgetingViewModel.markAccounts(
                                group.mapNotNull { it.second?.accountLoginId },
                                AccountStatus.Operation.UPDATE
                            )
                            updateMessage
                        }
                        PollAction.UNKNOWN -> null
                    }
                    // Link results keep their pending entries; update and refresh clear them for
                    // the successful logins.
                    if (action != PollAction.LINK) {
                        budgetingViewModel.clearPendingAccounts(group.mapNotNull { it.second?.accountLoginId })
                    }
                    // Solutions are refetched only for the need categories of the successful
                    // accounts.
                    homeViewModel.fetchSolutionList(
                        budgetingViewModel.currentProfile()?.profileId,
                        needCounts.map { it.need }
                    )
                    if (message != null) {
                        lifecycleScope.launch(Dispatchers.Main) { showSuccessDefault(this@HomeFragment, message, null) }
                    }
                    // Linked accounts are loaded if the view model still has none; their result
                    // reaches budgetingRefreshState.
                    if (!budgetingViewModel.hasLinkedAccounts()) {
                        budgetingViewModel.fetchLinkedAccounts()
                    }
                }
                else -> {
                    AccountRefreshObserver().onFetchEnd()
                    // linkingInProgress stays true only when a link attempt failed.
                    budgetingViewModel.linkingInProgress = action == PollAction.LINK
                    val failedAccounts = group.mapNotNull { it.second }
                    // Every category touched by an unsuccessful account is flagged as failed
                    val failedNeeds = resultsByStatus.filterKeys { it != AccountLinkStatus.SUCCESS }.values.flatten()
                        .flatMap { it.second?.needTypes ?: emptyList() }
                        .groupBy { it.need }
                        .map { (category, _) -> RefreshedNeed(category, CardStatus.ERROR) }
                    for (need in refreshedNeeds()) {
                        need.setNeedUpdateState(failedNeeds.firstOrNull { it.need == need.need }?.needUpdateState ?: CardStatus.NONE)
                    }
                    budgetingViewModel.updateNeeds(refreshedNeeds())
                    for (status in failedAccounts) {
                        // Only accounts with error details get a link-status modal.
                        if (status.errorDetails != null) {
                            showLinkStatus(status, action)
                        }
                    }
                    updateBudgetingState()
                }
            }
        }
    }

    /**
     * The stored reminder is cleared (set to null), the due state reset and the banner id passed
     * to setTabs; forgetting the id lets a later reminder show a new banner.
     */
    fun dismissBudgetingBanner() {
        userSession()?.let { session ->
            accountsViewModel.setReminder(session.digitalId, null, NotificationType.BUDGETING_LINK_ACCOUNT)
        }
        accountsViewModel.resetLiveData(accountsViewModel.isDue)
        setTabs(budgetingBannerId)
        budgetingBannerId = null
    }

    /**
     * An empty list stands in for needs that are not loaded yet, so the loops over needs simply do
     * nothing.
     */
    private fun refreshedNeeds(): List<RefreshedNeed> {
        return budgetingViewModel.needs.value ?: emptyList()
    }

    /**
     * While the poll service is polling, the progress is shown and every need card is set to
     * LOADING; otherwise the progress is hidden.
     */
    private fun updateBudgetingState() {
        if (budgetingPollService.isPolling()) {
            showProgress(ThemeMode.LIGHT)
            for (need in refreshedNeeds()) {
                need.setNeedUpdateState(CardStatus.LOADING)
            }
            budgetingViewModel.updateNeeds(refreshedNeeds())
        } else {
            hideProgress()
        }
    }

    override fun onPollEvents(events: List<PollEvent>) {
        // Events are grouped by type so each action's updated accounts reach the view model in one
        // call.
        val eventsByAction = events.groupBy { it.type }
        for ((action, actionEvents) in eventsByAction) {
            budgetingViewModel.applyPollResults(actionEvents.flatMap { it.updatedAccounts }, action)
        }

        val allResults = events.flatMap { it.updatedAccounts }
        // A single result that requires MFA is enough to fetch the MFA details.
        if (allResults.any { it.second?.requiresMfa.orFalse() }) {
            // The MFA details result is bound through BudgetingObserver, so it reaches
            // mfaDetailsState.
            fetch(fetchData = MfaDetailsFunction(budgetingViewModel), callback = BudgetingObserver())
        }
    }

    /**
     * Each group pairs observers with their LiveData under viewLifecycleOwner; that property
     * throws when the fragment has no view, so these groups must be created while the view exists.
     */
    inner class RegistrationStateObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bind(registrationState, registrationViewModel.registrationState)
    )

    inner class HomeViewObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bind(homeViewState, homeViewModel.fetchState),
        bind(cachedPrimaryNeedState, homeViewModel.currencies)
    )

    /**
     * Binds the whole budgeting flow: profile, the three poll-result streams, MFA details, MFA
     * submission and linked accounts.
     */
    inner class BudgetingObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bind(customerProfileState, budgetingViewModel.customerProfile),
        bind(linkAccountsState, budgetingViewModel.linkResults),
        bind(updateAccountsState, budgetingViewModel.updateResults),
        bind(refreshAccountsState, budgetingViewModel.refreshResults),
        bind(mfaDetailsState, budgetingViewModel.mfaDetails),
        bind(budgetingErrorState, budgetingViewModel.mfaSubmissionResult),
        bind(budgetingRefreshState, budgetingViewModel.linkedAccounts)
    )

    /**
     * Created again from the failure branch of handlePollResults, so single-account refresh
     * results reach accountRefreshState.
     */
    inner class AccountRefreshObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bind(accountRefreshState, budgetingViewModel.accountRefresh)
    )

    inner class ReminderObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bind(budgetingReminderState, accountsViewModel.isDue)
    )

    inner class UnpaidPolicyObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bind(unpaidPolicyState, premiumManagementViewModel.unpaidPremiumsData)
    )

    companion object {
        /**
         * Log tag taken from the class's simple name, which is null only for anonymous classes.
         */
        @JvmField
        val TAG: String? = HomeFragment::class.simpleName
    }
}
