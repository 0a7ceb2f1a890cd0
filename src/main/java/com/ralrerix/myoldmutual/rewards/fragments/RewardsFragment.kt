/*
 * Shows the rewards dashboard and starts the requests that fill it. On each start it resets
 * unfinished load states, fetches the landing data, and queues delayed fetches for instant
 * rewards, wallet, promotions and transaction history, each gated by a remote flag. The landing
 * state observer reacts to the landing status. On failure, or when the customer is not registered,
 * it shows a retry banner. On success it stores the rewards status after registration, starts
 * banner observation, queues tier info and populates the view. The arguments built by
 * createArguments decide navbar visibility and swipe handling.
 */
package com.ralrerix.myoldmutual.rewards.fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.core.os.bundleOf
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import app.common.isNotTrue
import app.common.isTrue
import rewards2.CustomerRewards
import rewards.ui.ShowModalLambda as NoDataRetryAction
import rewards.ui.PopulateViewLambda
import rewards.ui.HomeNavigationLambda
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getRemoteFlag
import app.fragment.ext.mainActivity
import app.fragment.ext.navBar
import app.fragment.ext.navController
import app.fragment.ext.productsViewModel
import app.fragment.ext.swipeLayout
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import history.TransactionHistoryViewModel
import rewards.tier.TierInfoViewModel
import kotlinx.coroutines.launch
import rewards.viewmodel.RewardsViewModel
import app.livedata.needsFetch
import app.livedata.shouldFetch
import loading.LoaderHolder
import app.interop.createCombinedLiveData as combineWith
import app.rewards.promotions.PromotionViewModel
import app.result.CallbackObserver
import androidx.lifecycle.lifecycleScope
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class RewardsFragment : Fragment(R.layout.fragment_rewards), DataFetcher, MessageHost, ScreenTrackable {

    /**
     * Defaults to true both when the key is missing and when there are no arguments, so a fragment
     * opened without createArguments acts as if opened from the navbar; the value is read once, on
     * first access.
     */
    val navigatedFromNavbar: Boolean by lazy {
        arguments?.getBoolean(NAVIGATED_FROM_NAVBAR_KEY, true) ?: true
    }

    /**
     * Defaults to false; it controls the customer-state update on a successful load and the swipe
     * handler set in onStart.
     */
    private val navigatedFromRegistration: Boolean by lazy {
        arguments?.getBoolean(NAVIGATED_FROM_REWARDS_REGISTRATION_KEY, false) ?: false
    }

    /**
     * Scoped to the activity, so these models and their cached results are shared with other
     * fragments and outlive this fragment's view.
     */
    val landingViewModel: RewardsViewModel by activityViewModels()

    val instantRewardsViewModel: TierInfoViewModel by activityViewModels()

    private val promotionsViewModel: PromotionViewModel by activityViewModels()

    private val transactionHistoryViewModel by activityViewModels<TransactionHistoryViewModel>()

    /**
     * Only FAILURE and SUCCESS are handled, so any other state leaves the screen unchanged.
     */
    private val landingStateObserver = CallbackObserver<LoadState> { state ->
        when (state) {
            LoadState.FAILURE -> showNoDataError()
            LoadState.SUCCESS -> {
                val landingData = landingViewModel.landingResult.value?.data

                // A missing landing result or a missing registration flag leads to the same
                // no-data banner as a failed request.
                if (landingData?.isRegistered.isTrue()) {
                    // Coming from registration, store the customer's new rewards status.
                    if (navigatedFromRegistration) {
                        // When there is no customer state, the safe call skips the update.
                        getCustomerStateOrNull()?.customerRewards = CustomerRewards(true, requireNotNull(landingData).loyaltyNumber)
                    }

                    // Banner observation is set up only after the landing data has loaded for a
                    // registered customer.
                    BannerObserver().onFetchEnd()

                    fetchDelayed(
                        fetchData = TierInfoRef(this@RewardsFragment),
                        shouldFetch = TierValueLambda(this@RewardsFragment)
                    )

                    // Testing for an empty container stops a repeated SUCCESS from populating the
                    // view twice; the launch uses the view's lifecycle scope, so it is cancelled
                    // when the view is destroyed.
                    if (binding.rewardsFragmentContainer.childCount == 0) {
                        viewLifecycleOwner.lifecycleScope.launch { PopulateViewLambda(this@RewardsFragment)() }
                    }
                } else {
                    showNoDataError()
                }
            }
            else -> {}
        }
    }

    /**
     * Only FAILURE is handled; the banner id it returns overwrites any id already kept in
     * bannerId.
     */
    private val bannerStateObserver = CallbackObserver<LoadState> { state ->
        when (state) {
            LoadState.FAILURE -> {
                bannerId = showRetryButton(
                    this@RewardsFragment, R.string.bannerError_fetchFailed_partialData,
                    RewardsActionLambda(this@RewardsFragment)
                )
            }
            else -> {}
        }
    }

    /**
     * Added to the activity lifecycle in onAttach and removed in onDetach; a late-added observer
     * is brought up to the current state, so the ON_CREATE styling still runs after the activity
     * has been created.
     */
    private val toolbarObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun initializeToolbar() {
            productsViewModel.applyStyling(appTheme, true)
        }
    }

    // Binds through the static "bind" function generated for the binding class.
    private val binding: FragmentRewardsBinding by FragmentViewBindingDelegate(
        FragmentRewardsBinding::class.staticFunctions.find { it.name == "bind" } as? KFunction<FragmentRewardsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Holds the id of the last retry banner shown, and stays null until one is shown.
     */
    var bannerId: Int? = null
    override val screenName: String = "rewards_dashboard"

    override val pauseState = MessageHost.MessageState()

    /**
     * Read by toolbarObserver only when its event fires, after construction, so declaring it after
     * the observer is fine.
     */
    private val appTheme = ThemeMode.DARK

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The navbar is shown only when the screen was reached from it.
        navBar.setVisible(navigatedFromNavbar)
        productsViewModel.setupNavigation(navController, navigatedFromNavbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity.lifecycle.addObserver(toolbarObserver)
    }

    override fun onDetach() {
        mainActivity.lifecycle.removeObserver(toolbarObserver)
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        trackScreen(this)
        productsViewModel.setToolbarVisible(true)
        // No spend flow's title is left behind on the dashboard.
        productsViewModel.setTitleText(null)
        productsViewModel.updateMenuVisibility(navigatedFromNavbar, false)

        if (navigatedFromRegistration) {
            swipeLayout.activate(this, interceptor = HomeNavigationLambda(this))
        }

        // The rewards menu item stays hidden when there is no customer state or no rewards record.
        navBar.rewardsMenuItem.isVisible = getCustomerStateOrNull()?.customerRewards?.isRegistered ?: false

        // Reset every state that has neither succeeded nor is still uninitialized, then start the requests.
        landingViewModel.loadStates.forEach {
            if (it.value !in setOf(LoadState.SUCCESS, LoadState.UNINITIALIZED)) {
                landingViewModel.setState(it, LoadState.UNINITIALIZED)
            }
        }

        // The landing fetch also runs whenever the cached data is not marked registered, so a
        // customer who was unregistered last time is checked again on every start. LandingObserver
        // ties landingStatus to landingStateObserver.
        fetchWithDefaults(
            fetchData = landingViewModel::getView,
            callback = LandingObserver()
        ) {
            val landingResult = landingViewModel.landingResult
            landingResult.needsFetch() || landingResult.value?.data?.isRegistered.isNotTrue()
        }

        // Instant rewards, wallet and promotions each pass their own remote flag into the
        // shouldFetch check of the matching result.
        fetchDelayed(
            fetchData = landingViewModel::getInstantRewards,
            shouldFetch = {
                landingViewModel.instantRewardsResult.shouldFetch(
                    MyRalreRixApplication.remoteFlags.getRemoteFlag("rewards_instantRewards")
                )
            }
        )

        fetchDelayed(
            fetchData = landingViewModel::getWallet,
            shouldFetch = {
                landingViewModel.walletResult.shouldFetch(
                    MyRalreRixApplication.remoteFlags.getRemoteFlag("rewards_wallet")
                )
            }
        )

        fetchDelayed(
            fetchData = promotionsViewModel::getAllPromotions,
            shouldFetch = {
                promotionsViewModel.landingResult.shouldFetch(
                    MyRalreRixApplication.remoteFlags.getRemoteFlag("rewards_promotions")
                )
            }
        )

        // The history check reads the state directly: it fetches only after no load yet or a
        // failure, and only when its flag is on. The !! throws if the state has no value yet.
        fetchDelayed(
            fetchData = transactionHistoryViewModel::getTransactionHistory,
            shouldFetch = {
                val historyState = transactionHistoryViewModel.state.value!!
                (historyState == LoadState.UNINITIALIZED || historyState == LoadState.FAILURE) &&
                    MyRalreRixApplication.remoteFlags.getRemoteFlag("rewards_transactionHistory")
            }
        )
    }

    override fun onResume() {
        super.onResume()
        resume(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissIfPaused(this)
        with(swipeLayout) {
            // Only a back handler owned by this fragment, or by no one, is reset, so a setup made
            // by another fragment is left alone.
            if (activeSwipeHandler == this@RewardsFragment ||
                activeSwipeHandler == null) deactivate()
        }
    }

    /**
     * Hides the shared loader first so that the spinner is not left over the error banner.
     */
    private fun showNoDataError() {
        LoaderHolder.loader.hide()
        bannerId = showRetryButton(
            this, R.string.bannerError_fetchFailed_noData,
            NoDataRetryAction(this)
        )
    }

    /**
     * Being inner, it reads viewLifecycleOwner when constructed, so it must be created while the
     * view exists, as it is in onStart.
     */
    inner class LandingObserver : SmartBindingGroup(
        viewLifecycleOwner,
        landingStateObserver
            .combineWith(landingViewModel.landingStatus)
    )

    inner class BannerObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bannerStateObserver
            .combineWith(landingViewModel.bannerState)
    )

    companion object {
        private const val NAVIGATED_FROM_NAVBAR_KEY = "navigatedFromNavbar"
        private const val NAVIGATED_FROM_REWARDS_REGISTRATION_KEY = "navigatedFromRewardsRegistration"

        /**
         * Callers set both keys explicitly here, so the lazy defaults apply only when the
         * arguments are missing.
         */
        fun createArguments(
            navigatedFromNavbar: Boolean,
            navigatedFromRewardsRegistration: Boolean
        ) = bundleOf(
            NAVIGATED_FROM_NAVBAR_KEY to navigatedFromNavbar,
            NAVIGATED_FROM_REWARDS_REGISTRATION_KEY to navigatedFromRewardsRegistration
        )
    }
}
