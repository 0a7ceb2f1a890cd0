/*
 * Shows one budgeting contract: it reads the card and solution type from the fragment arguments,
 * fetches the contract through activity-scoped view models, and draws a top section and a
 * transaction list grouped as pending first and then by day. Most behaviour lives in observer
 * lambdas held as fields. The inner SmartBindingGroup classes attach them in groups:
 * ContractObservers in onViewCreated, AccountObservers in onStart, MfaObservers when a poll event
 * asks for MFA, and ResultObservers then ContractErrorObservers one after the other once an
 * account removal succeeds. Poll events reach onPollEvents between addListener in onStart and
 * removeListener in onStop. Toolbar changes made in onViewCreated are undone in onStop.
 */
package com.ralrerix.myoldmutual.home.fragments

import app.budgeting.ui.TransactionAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.animation.StaggeredIntroFragment
import budgeting.BudgetingViewModel
import app.budgeting.actions.BudgetingModalHost
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.LoadState as RequestState
import com.ralrerix.myoldmutual.ThemeMode as ToolbarTheme
import com.ralrerix.myoldmutual.budgeting.model.ResponseStatus as AccountLinkStatus
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail
import com.ralrerix.myoldmutual.budgeting.model.CardStatus as NeedState
import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.budgeting.services.polling.PollEvent
import com.ralrerix.myoldmutual.databinding.FragmentBudgetingDrilldownInformationLightBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.ContractCard
import com.ralrerix.myoldmutual.home.model.ContractView
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.Transaction
import loading.LoaderHolder as GlobalLoader
import app.ui2.ToolbarController
import app.budgeting.contract.BudgetingActionSheetContentWrapper as ActionSheetContent
import app.budgeting.contract.BudgetingContractDetailsActionSheet
import app.budgeting.contract.ContractDetailsRefreshRef
import app.budgeting.contract.OnBackOrUpPressedRef
import app.budgeting.contract.ShowActionSheetAction
import app.budgeting.contract.TransactionDateComparator
import app.fragment.ext.dismissSafely
import app.fragment.ext.hideProgress
import app.fragment.ext.pollService
import app.localization.Localization
import app.fragment.ext.requireMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.getToolbarController as requireToolbar
import app.fragment.ext.setProgressTint
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import app.util3.MfaSubmission
import app.util3.RefreshedNeed
import app.util3.ContentBlock as TransactionListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiResult
import app.interop.createCombinedLiveData
import app.budgeting.polling.PollListener
import budgeting.reminder.ReminderDialog
import app.result.Resource
import app.result.ResourceObserver
import app.result.CallbackObserver as ResultObserver
import app.result.StatusObserver
import app.text.toSnakeCase as screenSafe
import app.feedback.showRetryButton
import app.common.orFalse
import app.feedback.showErrorBanner
import app.feedback.showRetryBanner
import app.budgeting.actions.BudgetingModalHost.ModalActionFactory.showLinkStatus as showAccountErrorDialog
import app.budgeting.actions.BudgetingModalHost.ModalActionFactory.showMfaDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import home.viewmodel.ContractViewModel
import home.viewmodel.HomeViewModel
import android.util.Log
import android.view.MenuItem
import com.ralrerix.myoldmutual.budgeting.fragments.wordsInOverflow
import androidx.fragment.app.Fragment
import app.feedback.showSuccessDefault
import app.home.sections.BaseProductCardView
import com.ralrerix.myoldmutual.home.model.Detail
import com.ralrerix.myoldmutual.home.model.PolicyStatus
import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup
import com.ralrerix.myoldmutual.home.model.Snapshot
import com.ralrerix.myoldmutual.home.views.ProductDetailSnapshotView

/**
 * Detailed view screen
 * that populates details of a contract based off a card passed from the [HomeFragment]
 */
class BudgetingContractDetailFragment : StaggeredIntroFragment(R.layout.fragment_budgeting_drilldown_information_light),
    ScreenTrackable, DataFetcher, MessageHost, BudgetingModalHost, PollListener, UserPreferences {

    private val binding: FragmentBudgetingDrilldownInformationLightBinding by viewBinding()
    /**
     * The arguments must hold the name of a ProductCategory constant under "solutionType". A
     * missing key throws a NullPointerException on first use, and an unknown name throws
     * IllegalArgumentException from valueOf.
     */
    private val solutionType: ProductCategory by lazy { ProductCategory.valueOf(arguments?.getString("solutionType")!!) }
    /**
     * The card must be in the arguments under "contractCard", or the first access throws. Being
     * lazy, it is read once and then cached for the fragment's life.
     */
    internal val contractCard: ContractCard by lazy { arguments?.getParcelable<ContractCard>("contractCard")!! }
    internal val contractId: String
        get() = contractCard.contractId
    /**
     * All three view models are scoped to the activity, so other screens in it share these
     * instances and their LiveData values; that is why errorObserver resets unlinkResult after
     * acting on it.
     */
    private val contractViewModel: ContractViewModel by activityViewModels()
    internal val budgetingViewModel: BudgetingViewModel by activityViewModels()
    private val contractDetailViewModel: HomeViewModel by activityViewModels()
    /**
     * Id of the partial-data error banner shown by contractObserver; it is passed as bannerId to
     * each fetchIfNeeded call.
     */
    internal var bannerId: Int? = null
    /**
     * Backing field for dialogId; onStop sets it back to null.
     */
    private var snackbarId: Int? = null
    /**
     * Id of the last banner that linkErrorObserver showed for a failed link result.
     */
    internal var errorBannerId: Int? = null
    /**
     * Backing field for the dialog property.
     */
    private var contractPresenter: ReminderDialog? = null
    /**
     * Backing field for pendingState; after a successful link result, linkErrorObserver reads its
     * type and account id to choose which poll to start.
     */
    internal var selectedAccountAction: MfaSubmission? = null
    /**
     * Returned as retryAction, so the host's retry does nothing on this screen.
     */
    private val emptyCallback: () -> Unit = { }
    /**
     * One MessageState for the fragment's whole life, returned by pauseState.
     */
    private val handler: MessageHost.MessageState = MessageHost.MessageState()
    /**
     * Read from the view model on each access; an unset value gives an empty list, and loops over
     * it then do nothing. Items are changed in place and the same list is handed back through
     * updateNeeds.
     */
    private val needs: List<RefreshedNeed>
        get() = budgetingViewModel.needs.value ?: emptyList()
    internal val selectedAccountId: String
        get() = budgetingViewModel.selectedAccountId()
    /**
     * Action sheet that buildContractRequest creates after each successful load; it stays null
     * until the first load and is set to null again in onDestroyView.
     */
    internal var contractDetailsRequest: BudgetingContractDetailsActionSheet? = null
    internal var genericErrorBannerId: Int? = null
    /**
     * Shared by mfaObserver and linkErrorObserver. A successful MFA fetch resets it to 0, and a
     * failure in either observer raises it while it is below 3. Example: after two failed MFA
     * fetches it is 2, so one failed link result still shows a Retry banner and raises it to 3.
     */
    private var retryCount: Int = 0

    /**
     * On error it shows a partial-data banner with Retry and leaves the current content as it is.
     * On success it binds the whole screen. In both cases the global loader is hidden at the end.
     */
    private val contractObserver = ResourceObserver<ContractView> { model ->
        if (model.isError()) {
            bannerId = showErrorBanner(
                R.string.bannerError_fetchFailed_partialData,
                BannerView.retryAction(requireContext(), ContractDetailsRetry(this))
            )
        } else {
            val contractView = model.requireData()
            requireToolbar().setTitle(contractView.title)
            // Needs a non-null linkedAccountId; a card without one throws here. The snapshot shows
            // loading while either a refresh poll or an update poll runs for the account.
            val isPolling = pollService().isPolling(contractCard.linkedAccountId!!, PollAction.REFRESH) ||
                pollService().isPolling(contractCard.linkedAccountId!!, PollAction.UPDATE)
            setLoading(isPolling)
            // While a poll runs, the budgeting error flag is left unchanged. Otherwise it is shown
            // only if the account is listed in failedAccountIds, and an unset list counts as
            // empty.
            if (!isPolling) {
                binding.informationTopSection.productSnapshot.setShowBudgetingError(
                    (budgetingViewModel.failedAccountIds.value ?: emptyList()).contains(contractCard.linkedAccountId)
                )
            }
            val topSection = binding.informationTopSection
            topSection.setPolicyStatus(null)
            topSection.setHasBackgroundPattern(false)
            topSection.setIcon(solutionType)
            val snapshot = contractView.snapshot
            topSection.bindSnapshot(snapshot.amount, snapshot.label, snapshot.caption)
            topSection.bindDetails(contractView.details)
            // The track pattern is drawn only when there are transactions. With none, the list is
            // neither filled nor made visible here.
            topSection.setHasTrackPattern(contractView.transactions.isNotEmpty())
            if (contractView.transactions.isNotEmpty()) {
                // Pending transactions first, then the rest grouped under a date heading
                val transactionMap = LinkedHashMap<String, List<Transaction>>()
                // The LinkedHashMap keeps insertion order, so the pending heading comes first and
                // the date headings follow in sorted order.
                val pendingTransactions = contractView.transactions.filter { it.isPending }
                if (pendingTransactions.isNotEmpty()) {
                    transactionMap[getString(R.string.budgeting_pendingTransactions_heading)] = pendingTransactions
                }
                // groupBy keeps the order in which keys first appear, so the headings follow
                // TransactionDateComparator. Transactions whose formatted dates match share one
                // heading; for example, three settled transactions on two days give two date
                // headings.
                contractView.transactions.filter { !it.isPending }
                    .sortedWith(TransactionDateComparator())
                    .groupBy { it.date.format(DateFormats.dayHeaderFormatter()) }
                    .forEach { transactionMap[it.key] = it.value }
                with(binding.transactionListContent) {
                    visibility = View.VISIBLE
                    val items = ArrayList<TransactionListItem>()
                    // Each heading row is followed by its own rows. Example: one pending and two
                    // same-day settled transactions give [pending heading, row, day heading, row,
                    // row].
                    for ((heading, transactions) in transactionMap) {
                        items.add(TransactionListItem.TextContentBlock(heading))
                        transactions.forEach { items.add(TransactionListItem.TransactionContentBlock(it)) }
                    }
                    // Each successful emission sets a new adapter, which replaces the previous
                    // list.
                    setAdapter(TransactionAdapter(context, items))
                }
            }
            // The sheet is built after the data is bound, so it takes the provider name from the
            // contract value that now holds data.
            buildContractRequest()
            // Resetting before starting makes the intro animation replay on every successful
            // emission.
            introAnimator.reset()
            introAnimator.start()
            // Once data shows, banners are cleared, including an error banner from an earlier
            // fetch.
            clearBanners()
        }
        GlobalLoader.hide("Hiding loader")
    }

    /**
     * Handles the result of unlinking an account. In either outcome, the action sheet that started
     * the removal is dismissed.
     */
    private val errorObserver = StatusObserver { result ->
        // The removal's result acts once, on the account removed: a screen opened later does not take it.
        budgetingViewModel.resetState(budgetingViewModel.unlinkResult)
        dismissSafely(contractDetailsRequest)
        if (result.isFailure()) {
            GlobalLoader.hide("Hiding loader")
            // A failed removal hides the loader and shows a banner whose Retry runs
            // RemoveAccountRetry.
            genericErrorBannerId = showRetryBanner(R.string.bannerError_genericError, RemoveAccountRetry(this))
        } else {
            // On success the solution is removed from the home list, and ResultObservers is
            // attached so that resultObserver handles the next solutionRemoved value.
            contractDetailViewModel.removeSolution(solutionType, contractId)
            ResultObservers().onFetchEnd()
        }
    }

    /**
     * Acts on removeState by ordinal. Ordinal 1 shows the global loader. Ordinals 2, 3 and 4 all
     * hide it, show the removal success banner and leave the screen. Any other ordinal does
     * nothing.
     */
    private val stateObserver = ResultObserver<RequestState> { state ->
        when (state.ordinal) {
            1 -> GlobalLoader.show("Showing loader")
            2, 3, 4 -> {
                GlobalLoader.hide("Hiding loader")
                val solution: HomeViewSolution? = contractDetailViewModel.findSolution(solutionType)?.data
                requireMainActivity().showBanner(
                    BannerView.BannerType.SUCCESS,
                    R.string.budgeting_banner_success_removeAccount,
                    BannerView.Longevity.LONG
                )
                // If no solution of this type is left in the home data, the stack pops back to the
                // home destination and keeps it; otherwise only this screen is popped.
                if (solution == null) {
                    getNavController().popBackTo(R.id.homeFragment)
                } else {
                    getNavController().popBackStack()
                }
            }
        }
    }

    /**
     * ContractErrorObservers is attached only on true. onStart writes false into solutionRemoved,
     * so an earlier true does not carry over into a new start.
     */
    private val resultObserver = ResultObserver<Boolean> { removed ->
        if (removed) {
            ContractErrorObservers().onFetchEnd()
        }
    }

    /**
     * An error shows a service-unavailable banner with Retry. On success it starts polling the
     * returned account, shows loading only if that account is this card's, and marks every need
     * LOADING.
     */
    private val accountStatusObserver = ResourceObserver<AccountStatus> { status ->
        if (status.isError()) {
            showErrorBanner(
                R.string.bannerError_serviceUnavailable,
                BannerView.retryAction(requireContext(), AccountStatusRetry(this))
            )
        } else {
            pollService().startPolling(status.requireData().id)
            setLoading(contractCard.linkedAccountId == status.requireData().id)
            for (need in needs) {
                need.updateState(NeedState.LOADING)
            }
            // The needs were changed in place, and the list is pushed back so that watchers of
            // needs see LOADING.
            budgetingViewModel.updateNeeds(needs)
        }
        GlobalLoader.hide("Hiding loader")
    }

    /**
     * The update stream and the refresh stream share one handler. Only the action passed differs,
     * and it picks the success message and the request type used to mark the accounts.
     */
    private val updateObserver = ResultObserver<List<Pair<ApiResult, AccountStatus?>>> {
        handlePollResults(it, PollAction.UPDATE)
    }

    private val refreshObserver = ResultObserver<List<Pair<ApiResult, AccountStatus?>>> {
        handlePollResults(it, PollAction.REFRESH)
    }

    private val mfaObserver = ResourceObserver<List<MfaDetail>> { model ->
        if (!model.isError()) {
            retryCount = 0
            // Picks the first MFA detail whose account id is among the pending accounts, then
            // finds the pending account with that id. The dialog is shown only when that account
            // has a status.
            val mfaDetail = model.requireData().firstOrNull { detail ->
                budgetingViewModel.pendingAccounts().mapNotNull { it.second?.id }.contains(detail.accountId)
            }
            val accountResult = budgetingViewModel.pendingAccounts().firstOrNull {
                it.second?.id == mfaDetail?.accountId
            }
            accountResult?.second?.let { showMfaDialog(mfaDetail, it.requestType) }
        } else {
            // A failed fetch is retried with a delay while retryCount is below 3. Starting from 0,
            // that allows up to three retries in a row, and any success resets the count.
            if (retryCount < 3) {
                fetchDelayed(fetchData = MfaDetailsRetryFunction(budgetingViewModel))
                retryCount++
            }
        }
    }

    private val linkErrorObserver = StatusObserver { result ->
        if (result.isFailure()) {
            // Failures 1 to 3 in a row, counted from 0, show a Retry banner. The next failure
            // shows the plain linking error and resets the count to 0, so the cycle can start
            // again.
            errorBannerId = if (retryCount < 3) {
                retryCount++
                showErrorBanner(
                    R.string.bannerError_genericError,
                    BannerView.Button(null, getString(R.string.button_retry), LinkAccountRetry(this))
                )
            } else {
                retryCount = 0
                showErrorBanner(R.string.budgeting_banner_errorLinkingAccount)
            }
        } else {
            // A result this screen did not start (no MFA answered here) is ignored. Ordinal 1
            // starts refresh polling, 2 starts update polling, and any other ordinal does nothing.
            when (selectedAccountAction?.type?.ordinal) {
                1 -> pollService().startPolling(selectedAccountAction!!.accountId)
                2 -> pollService().startUpdatePolling(selectedAccountAction!!.accountId)
            }
        }
    }

    /**
     * The fetch is keyed by contract id, policy number, system code and the selected account. Its
     * result arrives on contractViewModel.contract, which contractObserver watches.
     */
    internal fun getContractDetails() {
        contractViewModel.fetchContract(contractId, contractCard.policyNumber, contractCard.systemCode, selectedAccountId)
    }

    private fun handlePollResults(results: List<Pair<ApiResult, AccountStatus?>>, action: PollAction) {
        // Results are grouped by the status each AccountStatus resolves to. Results without a
        // status fall under a null key and reach the else branch, where mapNotNull drops them.
        val resultsByStatus = results.groupBy { it.second?.resolveRequestType() }
        for ((status, statusResults) in resultsByStatus) {
            when (status) {
                // needCounts example: two successful accounts that report the same need with 1 and
                // 2 accounts give one OMNeedCount with 3.
                AccountLinkStatus.SUCCESS -> {
                    // Need counts of all linked accounts, summed per solution
                    val needCounts = resultsByStatus[AccountLinkStatus.SUCCESS]
                        ?.flatMap { it.second?.needTypes ?: emptyList() }
                        ?.groupBy { it.need }
                        ?.map { (solution, counts) -> OMNeedCount(solution, counts.sumOf { it.numberOfAccounts }) }
                        ?: emptyList()
                    val serviceProviders = statusResults.mapNotNull { it.second }.map { it.serviceProvider }
                    // The provider's name is used only when exactly one provider is in this
                    // success group.
                    val providerName = if (serviceProviders.size == 1) serviceProviders.single().name else ""
                    val successMessage: String?
                    when (action) {
                        // A refresh only marks the accounts and shows no message; an update marks
                        // them and builds a message that names the provider.
                        PollAction.REFRESH -> {
                            budgetingViewModel.markAccounts(
                                statusResults.mapNotNull { it.second?.id },
                                AccountStatus.RequestType.REFRESH
                            )
                            successMessage = null
                        }
                        PollAction.UPDATE -> {
                            successMessage =
                                getString(R.string.budgeting_banner_updateAccount_success_message, providerName)
                            budgetingViewModel.markAccounts(
                                statusResults.mapNotNull { it.second?.id },
                                AccountStatus.RequestType.UPDATE
                            )
                        }
                        else -> continue
                    }
                    // Every grouped result is checked, not only the successful ones, for this
                    // card's account, ignoring case. On a match the cached contract is cleared and
                    // fetched again, and ContractObservers is attached once more.
                    val hasCurrentAccount = resultsByStatus.values.flatten().any {
                        it.second?.id.equals(contractCard.linkedAccountId, ignoreCase = true)
                    }
                    if (hasCurrentAccount) {
                        contractViewModel.clearContract()
                        fetchIfNeeded(
                            fetchData = ContractDetailsRefreshRef(this),
                            bannerId = bannerId,
                            callback = ContractObservers()
                        )
                    }
                    // Accounts that succeeded leave the failed list, so contractObserver no longer
                    // flags them on its next bind.
                    budgetingViewModel.removeFailedAccounts(statusResults.mapNotNull { it.second?.id })
                    // The home solution list is fetched again for the current profile, using the
                    // needs that now have counts.
                    contractDetailViewModel.fetchSolutionList(
                        budgetingViewModel.currentProfile()?.profileId,
                        needCounts.map { it.need }
                    )
                    if (successMessage != null) {
                        // Launched in lifecycleScope on the main dispatcher, so the message is
                        // cancelled if the fragment is destroyed first.
                        lifecycleScope.launch(Dispatchers.Main) {
                            showSuccessMessage(successMessage) { }
                        }
                    }
                    // Linked accounts are fetched only when the view model reports none.
                    if (!budgetingViewModel.hasLinkedAccounts()) {
                        budgetingViewModel.fetchLinkedAccounts()
                    }
                }
                else -> {
                    // Only statuses that carry an error act here. Each of them updates the needs,
                    // opens its own error dialog and, if it is this card's account, shows the
                    // error on the snapshot.
                    for (accountStatus in statusResults.mapNotNull { it.second }) {
                        if (accountStatus.error != null) {
                            // failedNeeds holds each need type from all non-success results,
                            // marked ERROR. Needs not in it become NONE. Example: failures that
                            // report needs A and B, with needs [A, C], leave A as ERROR and C as
                            // NONE.
                            val failedNeeds = resultsByStatus.filterKeys { it != AccountLinkStatus.SUCCESS }
                                .values.flatten()
                                .flatMap { it.second?.needTypes ?: emptyList() }
                                .groupBy { it.need }
                                .map { RefreshedNeed(it.key, NeedState.ERROR) }
                            for (need in needs) {
                                need.state = failedNeeds.firstOrNull { it.solution == need.solution }?.state
                                    ?: NeedState.NONE
                            }
                            budgetingViewModel.updateNeeds(needs)
                            showAccountErrorDialog(accountStatus, action)
                            // Only this card's account stops the loading state and turns on the
                            // snapshot's budgeting error.
                            if (accountStatus.id == contractCard.linkedAccountId) {
                                setLoading(false)
                                binding.informationTopSection.productSnapshot.setShowBudgetingError(true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun createAnimators() {
        // Registers both views with introAnimator, which contractObserver resets and starts after
        // each successful bind.
        animateViews(introAnimator, binding.informationTopSection, binding.transactionListContent)
    }

    override fun onStart() {
        super.onStart()
        FragmentStartTracker.onFragmentStarted(this)
        AccountObservers().onFetchEnd()
        // Resets solutionRemoved so that a true value left from an earlier removal does not
        // trigger resultObserver.
        contractDetailViewModel.updateValue(contractDetailViewModel.solutionRemoved, false)
        // Paired with removeListener in onStop, so poll events arrive only while the fragment is
        // started.
        pollService().addListener(this)
        val linkedAccountId = contractCard.linkedAccountId
        // Without a linked account, the loading state is left as it is.
        if (linkedAccountId != null) {
            setLoading(
                pollService().isPolling(linkedAccountId, PollAction.UPDATE) ||
                    pollService().isPolling(linkedAccountId, PollAction.REFRESH)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Its toolbar (back arrow, title, Manage) shows again after the login screen's full-screen result hid it.
        requireToolbar().setToolbarVisible(true)
        // Moves the toolbar words into the overflow while the screen is resumed; onPause sets this
        // back to false.
        wordsInOverflow(true)
    }

    override fun onPause() {
        super.onPause()
        wordsInOverflow(false)
    }

    override fun onStop() {
        super.onStop()
        val toolbarController = requireToolbar()
        // The end button gets its close icon and title back, then it is hidden and given its home
        // action again.
        toolbarController.menuItem().setIcon(ContextCompat.getDrawable(toolbarController.context, R.drawable.ic_close))
        toolbarController.menuItem().setTitle(R.string.button_close)
        toolbarController.hideMenuItem()
        // Gives the arrow back to the nav controller, replacing the listener onViewCreated set.
        toolbarController.bindNavController(getNavController())

        budgetingViewModel.stopRequests()
        pollService().removeListener(this)
        // After a stop, dialogId reads null.
        snackbarId = null

        // The MFA observers are detached here because they are attached only when a poll asks for
        // MFA; the account observers because onStart attaches them again, with the view of that
        // start (this view may outlive the stop while its exit animation runs).
        MfaObservers().removeObservers()
        AccountObservers().removeObservers()
        // The loader is hidden so that it cannot stay on screen after this one stops.
        GlobalLoader.hide("Hiding loader")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbarController = requireToolbar()
        // A click on the end button runs ShowActionSheetAction with this fragment, through
        // onHomeAction.
        val menuClickListener = ShowActionSheetAction(this)
        toolbarController.menuItem().setIcon(ContextCompat.getDrawable(toolbarController.context, R.drawable.ic_kebab))
        // The kebab's word names its sheet; with the menu and messages it goes to the overflow (onResume), so the title fits.
        toolbarController.menuItem().setTitle(R.string.budgeting_action_manageAccount)
        toolbarController.onMenuItemClick = menuClickListener
        toolbarController.showMenuItem(true, true)
        requireToolbar().setTheme(ToolbarTheme.LIGHT, true)
        // Back and up run OnBackOrUpPressedRef until onStop binds the nav controller again.
        requireToolbar().setOnBackPressed(OnBackOrUpPressedRef(this))

        // The fetch runs only when contractViewModel.shouldFetch allows it for this id.
        // ContractObservers is passed as the callback, so the contract, unlink and poll streams
        // are attached with this view's lifecycle.
        fetchIfNeeded(
            fetchData = ::getContractDetails,
            bannerId = bannerId,
            callback = ContractObservers(),
            shouldFetch = { contractViewModel.shouldFetch(contractId) }
        )

        // Tracks the screen under screenName.
        trackScreen()
    }

    override val screenName: String get() {
        // Joins the prefix, the solution type's name and the card title, each passed through
        // screenSafe, with underscores.
        return "home_product_${solutionType.name.screenSafe()}_${contractCard.title.screenSafe()}"
    }

    override val navController: NavController get() {
        return requireMainActivity().navController
    }

    /**
     * pendingState, dialogId and dialog meet BudgetingModalHost by reading and writing the private
     * backing fields through the getters below.
     */
    override var pendingState: MfaSubmission? get() = getPendingState(); set(pendingState) {
        this.selectedAccountAction = pendingState
    }

    override var dialogId: Int? get() = getDialogId(); set(id) {
        this.snackbarId = id
    }

    override var dialog: ReminderDialog? get() = getDialog(); set(dialog) {
        this.contractPresenter = dialog
    }

    override val hostContext: Context get() {
        return requireContext()
    }

    override val viewModel: BudgetingViewModel get() {
        return budgetingViewModel
    }

    @JvmName("dialogIdValue") private fun getDialogId(): Int? {
        return snackbarId

    }

    @JvmName("dialogValue") private fun getDialog(): ReminderDialog? {
        return contractPresenter
    }

    @JvmName("pendingStateValue") private fun getPendingState(): MfaSubmission? {
        return selectedAccountAction
    }

    override val retryAction: () -> Unit get() {
        return emptyCallback
    }

    override val pauseState: MessageHost.MessageState get() {
        return handler
    }

    override fun onPollEvents(events: List<PollEvent>) {
        // Group events by action; each group is handed the results of its own events
        events.groupBy { it.action }.forEach { (action, actionEvents) ->
            budgetingViewModel.onPollResults(actionEvents.flatMap { it.results }, action)
        }

        // Results from all events, of every action, are checked for MFA.
        val accounts: List<Pair<ApiResult, AccountStatus?>> = events.flatMap { it.results }
        // A missing status or flag counts as false.
        val hasCheckLink = accounts.any { it.second?.requiresMfa.orFalse() }

        // One delayed MFA fetch is made however many accounts need MFA. MfaObservers is attached
        // for it, and onStop detaches it.
        if (hasCheckLink) {
            fetchDelayed(
                fetchData = MfaDetailsReference(budgetingViewModel),
                callback = MfaObservers()
            )
        }
    }

    /**
     * Each group ties its observers to its LiveData under viewLifecycleOwner; calling onFetchEnd
     * attaches a group, and onFetchStart, through removeObservers, detaches it.
     */
    inner class ContractObservers : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(contractObserver, contractViewModel.contract),
        createCombinedLiveData(errorObserver, budgetingViewModel.unlinkResult),
        createCombinedLiveData(updateObserver, budgetingViewModel.updateEvents),
        createCombinedLiveData(refreshObserver, budgetingViewModel.refreshEvents),
    )

    inner class AccountObservers : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(accountStatusObserver, budgetingViewModel.accountRefresh)
    )

    inner class ContractErrorObservers : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(stateObserver, contractDetailViewModel.removeState)
    )

    /**
     * Attached by errorObserver after a successful unlink.
     */
    inner class ResultObservers : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(resultObserver, contractDetailViewModel.solutionRemoved)
    )

    /**
     * Attached from onPollEvents when MFA is needed. The link result observer is in the same
     * group, so it is detached together with it in onStop.
     */
    inner class MfaObservers : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(mfaObserver, budgetingViewModel.mfaDetails),
        createCombinedLiveData(linkErrorObserver, budgetingViewModel.linkResult)
    )

    /**
     * The snapshot's loading state and the toolbar progress change together: true tints the
     * progress dark, and false hides it.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.informationTopSection.productSnapshot.setLoading(isLoading)

        if (isLoading) setProgressTint(ToolbarTheme.DARK)
        else hideProgress()
    }

    fun buildContractRequest() {
        val requestCardImageUrl = contractCard.imageUrl
        val requestCardTitle = contractCard.title
        val requestAccountId = selectedAccountId
        val loginId = contractCard.linkedAccountId
        val requestContractId = contractId
        // The provider name is null until the contract value holds data.
        val contractResource: Resource<ContractView>? = contractViewModel.contract.value
        val serviceProviderName = contractResource?.data?.providerName
        val requestProviderId = contractCard.providerId
        val requestSolutionType = solutionType.name
        val actionSheetContent = ActionSheetContent(
            requestCardImageUrl,
            requestCardTitle,
            requestAccountId,
            loginId,
            requestContractId,
            serviceProviderName,
            requestProviderId,
            requestSolutionType
        )
        // Replaces the reference held in contractDetailsRequest; errorObserver and onDestroyView
        // dismiss the sheet through it.
        contractDetailsRequest = BudgetingContractDetailsActionSheet(actionSheetContent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is dismissed with the view, and the reference is dropped.
        dismissSafely(contractDetailsRequest)
        contractDetailsRequest = null
    }

    // The names this screen calls, mapped onto the shared classes' members.

    /** Formats the date heading over a day's transactions. */
    private object DateFormats {
        /**
         * Formatted text is the grouping key, so transactions whose dates give the same text share
         * a heading.
         */
        fun dayHeaderFormatter() = Localization.formatter(Localization.LONG_DATE_FORMAT)
    }

    /** Notes each start of the screen in the log. */
    private object FragmentStartTracker {
        /**
         * Debug log tagged with the started fragment's simple class name.
         */
        fun onFragmentStarted(fragment: Fragment) = Log.d("FragmentStartTracker", "${fragment::class.simpleName} started")
    }

    /** An error banner; it stays until dismissed when it carries a [button]. */
    private fun showErrorBanner(textRes: Int, button: BannerView.Button? = null): Int =
        if (button == null) showIdWithType(this, BannerView.BannerType.ERROR, textRes, BannerView.Longevity.LONG)
        else showIdWithType(this, BannerView.BannerType.ERROR, textRes, BannerView.Longevity.INDEFINITE, button)

    /**
     * The returned id is stored as genericErrorBannerId.
     */
    private fun showRetryBanner(textRes: Int, action: (BannerView) -> Unit): Int = showRetryButton(this, textRes, action)

    private fun clearBanners() = hideBanner()

    private fun showSuccessMessage(text: CharSequence, onDismiss: () -> Unit) = showSuccessText(this, text, onDismiss)

    /** The poll success message, as BudgetingPollSuccessMessage shows it. */
    internal fun showTextSimpleAlt(text: CharSequence) = showSuccessMessage(text) { }

    private fun trackScreen() = trackScreen(this)

    /**
     * A null sheet is ignored.
     */
    private fun dismissSafely(sheet: BottomSheetDialogFragment?) {
        sheet?.dismissSafely()
    }

    /**
     * popBackStack with inclusive set to false keeps the target destination on the stack.
     */
    private fun NavController.popBackTo(destinationId: Int) = popBackStack(destinationId, false)

    /**
     * Detaching a group goes through its onFetchStart.
     */
    private fun SmartBindingGroup.removeObservers() = onFetchStart()

    /** The toolbar's end button serves as this screen's kebab menu. */
    private fun ToolbarController.menuItem(): MenuItem = endButton

    private val ToolbarController.context: Context
        get() = toolbar.context

    private fun ToolbarController.showMenuItem(visible: Boolean, animate: Boolean) {
        // Only visibility is set here.
        endButton.isVisible = visible
    }

    /** Hides the end button and gives it back its default (home) action. */
    private fun ToolbarController.hideMenuItem() {
        endButton.isVisible = false
        // createHomeAction gives the end button back its default action.
        createHomeAction()
    }

    /** The end button runs the toolbar's home action. */
    private var ToolbarController.onMenuItemClick: (() -> Unit)?
        get() = onHomeAction
        set(action) {
            onHomeAction = action
        }

    private fun ToolbarController.setOnBackPressed(action: () -> Unit) = setNavigationListener(action)

    private val PollEvent.action: PollAction
        get() = type

    private val PollEvent.results: List<Pair<ApiResult, AccountStatus?>>
        get() = updatedAccounts

    private val MfaDetail.accountId: String
        get() = accountLoginId

    private val MfaSubmission.type: AccountStatus.RequestType
        get() = requestType

    private val MfaSubmission.accountId: String
        get() = accountLoginId

    private val RefreshedNeed.solution: ProductCategory
        get() = need

    private var RefreshedNeed.state: NeedState?
        get() = needUpdateState
        set(value) = setNeedUpdateState(value)

    private fun RefreshedNeed.updateState(state: NeedState?) = setNeedUpdateState(state)

    private val ContractView.title: String
        get() = name

    private val ContractView.details: List<Detail>
        get() = summary

    /** The budgeting contract's product name is its provider's account name. */
    private val ContractView.providerName: String?
        get() = productName

    private val Snapshot.amount: ProductSnapshotGroup
        get() = primary

    private val Snapshot.label: ProductSnapshotGroup?
        get() = secondary

    private val Snapshot.caption: String?
        get() = note

    private fun ProductDetailSnapshotView.setShowBudgetingError(show: Boolean) {
        showBudgetingError = show
    }

    private fun BaseProductCardView<*>.setPolicyStatus(status: PolicyStatus?) {
        policyStatus = status
    }

    private fun BaseProductCardView<*>.setHasBackgroundPattern(hasPattern: Boolean) {
        hasBackgroundPattern = hasPattern
    }

    private fun BaseProductCardView<*>.setHasTrackPattern(hasPattern: Boolean) {
        hasTrackPattern = hasPattern
    }

    private fun BaseProductCardView<*>.bindSnapshot(primary: ProductSnapshotGroup, secondary: ProductSnapshotGroup?, note: String?) =
        showProductSnapshot(primary, secondary, note)

    private fun BaseProductCardView<*>.bindDetails(details: List<Detail>) = showDetails(details)

    companion object
}

/** A banner button labelled Retry that runs [action]. */
private fun BannerView.Companion.retryAction(context: Context, action: (BannerView) -> Unit): BannerView.Button =
    BannerView.Button(null, context.getString(R.string.button_retry), action)
