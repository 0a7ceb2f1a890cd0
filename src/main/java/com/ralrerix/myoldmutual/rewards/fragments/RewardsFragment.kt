package com.ralrerix.myoldmutual.rewards.fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bundles.bundleOf
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import common.isNotTrue
import common.isTrue
import rewards2.CustomerRewards
import dashboard.NoDataRetryAction
import dashboard.SwipeRefreshAction
import dashboard.populateViews
import extensions.customerState
import extensions.dismissIfPaused
import extensions.getRemoteFlag
import extensions.mainActivity
import extensions.navBar
import extensions.navController
import extensions.productsViewModel
import extensions.swipeLayout
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import history.TransactionHistoryViewModel
import instant.InstantRewardsViewModel
import kotlinx.coroutines.launch
import rewards.viewmodel.RewardsViewModel
import livedata.needsFetch
import livedata.shouldFetch
import loading.LoaderHolder
import observing.combineWith
import app.rewards.promotions.PromotionViewModel
import app.result.CallbackObserver
import scope.fragmentScope
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class RewardsFragment : Fragment(R.layout.fragment_rewards), DataFetcher, MessageHost, ScreenTrackable {

    /**
     * This defaults to true when there are no arguments or the key is absent.
     */
    val navigatedFromNavbar: Boolean by lazy {
        arguments?.getBoolean(NAVIGATED_FROM_NAVBAR_KEY, true) ?: true
    }

    /**
     * This defaults to false when there are no arguments or the key is absent.
     */
    private val navigatedFromRegistration: Boolean by lazy {
        arguments?.getBoolean(NAVIGATED_FROM_REWARDS_REGISTRATION_KEY, false) ?: false
    }

    private val landingViewModel: RewardsViewModel by activityViewModels()

    private val instantRewardsViewModel: InstantRewardsViewModel by activityViewModels()

    private val promotionsViewModel: PromotionViewModel by activityViewModels()

    private val transactionHistoryViewModel by activityViewModels<TransactionHistoryViewModel>()

    /**
     * A failed load and a successful but unenrolled result both end in the no-data banner. Other
     * states are ignored.
     */
    private val landingStateObserver = CallbackObserver<LoadState> { state ->
        when (state) {
            LoadState.FAILURE -> showNoDataError()
            LoadState.SUCCESS -> {
                val landingData = landingViewModel.landingResult.value?.data

                if (isTrue(landingData?.isEnrolled)) {
                    // Coming from registration, store the customer's new rewards status.
                    if (navigatedFromRegistration) {
                        customerState?.rewards = CustomerRewards(true, requireNotNull(landingData).details)
                    }

                    BannerObserver().bind()

                    fetchDelayed(
                        function = LandingFollowUpFetch(this@RewardsFragment),
                        shouldContinueFetching = LandingFollowUpCondition(this@RewardsFragment)
                    )

                    // On a repeated SUCCESS the container already holds the views, so they are
                    // built only on the first one to avoid adding them twice.
                    if (binding.rewardsFragmentContainer.childCount == 0) {
                        fragmentScope.launch { populateViews() }
                    }
                } else {
                    showNoDataError()
                }
            }
            else -> {}
        }
    }

    private val bannerStateObserver = CallbackObserver<LoadState> { state ->
        when (state) {
            LoadState.FAILURE -> {
                // The banner id is stored so that onDestroyView can dismiss the banner.
                bannerId = showRetryButton(
                    R.string.bannerError_fetchFailed_partialData,
                    PartialDataRetryAction(this@RewardsFragment)
                )
            }
            else -> {}
        }
    }

    /**
     * Added to the activity lifecycle in onAttach. A newly added observer is brought up to the
     * current state, so this runs at once if the activity is already created.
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
    private var bannerId: Int? = null
    override val screenName: String = "rewards_dashboard"

    override val pauseState = MessageHost.MessageState()

    private val appTheme = ThemeMode.DARK

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        navBar.showAppBar(navigatedFromNavbar)
        productsViewModel.currentHolder(navController, navigatedFromNavbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity.lifecycle.addObserver(toolbarObserver)
    }

    override fun onStart() {
        super.onStart()
        Injector.inject(this)
        trackCurrentScreen()
        productsViewModel.isTopLevelDestination(true)
        productsViewModel.showProductsTitle(navigatedFromNavbar, false)

        if (navigatedFromRegistration) {
            // Pull-to-refresh is set up only after arriving from registration.
            swipeLayout.setup(this, onRefresh = SwipeRefreshAction(this))
        }

        // The menu item stays hidden when there is no customer state.
        navBar.getMenuItem().isVisible = customerState?.showRewards ?: false

        // Reset every state that has neither succeeded nor is still uninitialized, then start the requests.
        landingViewModel.loadStates.forEach {
            if (it.value !in setOf(LoadState.SUCCESS, LoadState.UNINITIALIZED)) {
                landingViewModel.setState(it, LoadState.UNINITIALIZED)
            }
        }

        fetchWithDefaults(
            fetchFunction = landingViewModel::getView,
            observer = LandingObserver()
        ) {
            // The landing view is fetched again while its result needs fetching or enrollment is
            // not confirmed as true.
            val landingResult = landingViewModel.landingResult
            landingResult.needsFetch() || isNotTrue(landingResult.value?.data?.isEnrolled)
        }

        // Each delayed fetch also depends on its remote flag, so a feature that is switched off is
        // never requested.
        fetchDelayed(
            function = landingViewModel::getInstantRewards,
            shouldContinueFetching = {
                landingViewModel.instantRewardsResult.shouldFetch(
                    getRemoteFlag(MyRalreRixApplication.remoteFlags, "rewards_instantRewards")
                )
            }
        )

        fetchDelayed(
            function = landingViewModel::getWallet,
            shouldContinueFetching = {
                landingViewModel.walletResult.shouldFetch(
                    getRemoteFlag(MyRalreRixApplication.remoteFlags, "rewards_wallet")
                )
            }
        )

        fetchDelayed(
            function = promotionsViewModel::getAllPromotions,
            shouldContinueFetching = {
                promotionsViewModel.landingResult.shouldFetch(
                    getRemoteFlag(MyRalreRixApplication.remoteFlags, "rewards_promotions")
                )
            }
        )

        fetchDelayed(
            function = transactionHistoryViewModel::getTransactionHistory,
            shouldContinueFetching = {
                val historyState = transactionHistoryViewModel.state.value!!
                (historyState == LoadState.UNINITIALIZED || historyState == LoadState.FAILURE) &&
                    getRemoteFlag(MyRalreRixApplication.remoteFlags, "rewards_transactionHistory")
            }
        )
    }

    override fun onResume() {
        super.onResume()
        resumePending(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissIfPaused(bannerId)
        with(swipeLayout) {
            // Only a swipe layout owned by this fragment, or by no one, is reset, so a setup made
            // by another fragment is left alone.
            if (owner == this@RewardsFragment ||
                owner == null) reset()
        }
    }

    private fun showNoDataError() {
        LoaderHolder.loader.hide()
        bannerId = showRetryButton(
            R.string.bannerError_fetchFailed_noData,
            NoDataRetryAction(this)
        )
    }

    /**
     * This reads viewLifecycleOwner, so it must be built while the view exists, as it is in
     * onStart.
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
         * The keys here must match the ones read by the lazy properties above.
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
