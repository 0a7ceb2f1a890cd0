/*
 * Builds the rewards snapshot section: a tier graph, points and value figures, action buttons, and
 * cards for instant rewards, tier benefits, wallet, promotions and transaction history. Each card
 * is driven by its own observer, and RewardsBindings attaches all of them to activity-scoped view
 * models once the view exists. Cards that have a feature flag start visible and loading only when
 * the flag is on. When a card's data fails, showErrorState offers retry or dismiss depending on
 * that card's retry counter. The landing observer fills the header once per view and then starts
 * the intro animation that createAnimators prepared.
 */
package app.rewards.snapshot

import android.animation.AnimatorSet
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.SectionRewardsSnapshotBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.landing.RewardsLanding
import com.ralrerix.myoldmutual.rewards.model.landing.Snapshot
import com.ralrerix.myoldmutual.rewards.model.landing.TierInfo
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import com.ralrerix.myoldmutual.rewards.model.wallet.InstantRewards
import com.ralrerix.myoldmutual.rewards.model.wallet.Wallet
import com.ralrerix.myoldmutual.view.TextIconButton
import app.animation.SectionIntroFragment
import app.animation.fadeIn
import app.animation.playWithDelays
import app.interop.bindObserver as bindingOf
import app.common.isFalse
import markup.toStyledText
import app.feedback.SmartBindingGroup
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.isFeatureEnabled
import loading.LoaderHolder as LoaderManager
import app.network.ApiResult
import app.result.CallbackObserver
import app.result.ResourceObserver
import app.rewards.promotions.PromotionViewModel
import app.ui.cards.ScrollStatusBarListener
import app.ui.clicks.MultiClickListener
import instore.view.LandingContentState as ErrorStateView
import app.telnotor.Section2
import app.telnotor.SectionList
import history.TransactionHistoryViewModel
import rewards.balance.PointsBalance
import rewards.tier.TierInfoViewModel
import rewards.viewmodel.RewardsViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class RewardsSnapshotFragment : SectionIntroFragment(R.layout.section_rewards_snapshot), DataFetcher {
    /**
     * Finds the binding class's static bind function by reflection when the fragment is
     * constructed, so a missing bind throws NoSuchMethodException at construction rather than on
     * first view access; the generic cast is not checked at runtime.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(
        SectionRewardsSnapshotBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<SectionRewardsSnapshotBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    val binding by bindingDelegate

    /**
     * The error observers pass these counters to showErrorState, where a value of 2 or more
     * replaces the retry button with a dismiss button; they are public so the retry actions given
     * this fragment can reach them.
     */
    var benefitsRetryCount = 0
    var walletRetryCount = 0
    var promotionsRetryCount = 0
    var transactionHistoryRetryCount = 0

    /**
     * Holds the scroll offset captured in onStop; onStart reads it only to decide whether to push
     * an initial scroll callback.
     */
    private var savedScrollY: Int = 0

    /**
     * Activity-scoped, so these view models and their loaded data outlive this fragment's view and
     * are shared with other fragments of the activity.
     */
    val landingViewModel: RewardsViewModel by activityViewModels()
    val benefitsViewModel: TierInfoViewModel by activityViewModels()
    val promotionsViewModel: PromotionViewModel by activityViewModels()
    val transactionHistoryViewModel: TransactionHistoryViewModel by activityViewModels()

    /**
     * Non-null only between onStart and onStop, and a new instance is created on each start.
     */
    private var scrollChangedListener: ScrollStatusBarListener? = null

    // Ensures the snapshot header is only built once per view creation
    private val landingLoaded = AtomicBoolean()
    /**
     * Builds the header from the first landing emission after each view creation; later emissions
     * skip the build but still hide the loader.
     */
    private val landingObserver: ResourceObserver<RewardsLanding> = ResourceObserver { resource ->
        if (!landingLoaded.get()) {
            landingLoaded.set(true)

            // requireData and requireNotNull below fail on a landing without data or snapshot, so
            // this observer assumes the source only delivers successful landings.
            val landing = resource.requireData()

            val points = requireNotNull(landing.snapshot)

            // Prefers the balance already held by the view model and falls back to one built from
            // the snapshot.
            val pointsBalance = landingViewModel.pointsBalance.value ?: PointsBalance(points)
            val nextTier = points.tier

            val tierColors = resources.getIntArray(R.array.tier_colors)
            // Tiers are 1-based while the colour array is 0-based, and out-of-range tiers are
            // clamped; with 4 colours, tier 1 takes index 0, tier 0 also takes index 0 and tier 7
            // takes index 3.
            val color = tierColors[(nextTier - 1).coerceIn(0, tierColors.lastIndex)]
            // The graph draws a single percentage section equal to the current tier out of
            // maxTier, in the tier colour.
            binding.rewardsGraph.data = SectionList(
                    listOf(Section2(Section2.ValueMode.PERCENT, points.tier.toBigDecimal(), color)),
                    points.maxTier.toBigDecimal()
                )
            binding.rewardsGraph.animateIn()

            binding.rewardsAmount.text = pointsBalance.points.formattedValue
            binding.rewardsValue.text = pointsBalance.value.decoratedValue
            binding.rewardsTier.text = getString(
                R.string.rewards_tier_status,
                points.tier,
                points.maxTier
            )

            binding.pointsAccentLeft.backgroundTintList = ColorStateList.valueOf(color)
            binding.pointsAccentRight.backgroundTintList = ColorStateList.valueOf(color)

            val buttons = points.buttons

            // Clears old buttons so a rebuild never stacks a second set.
            binding.actionsContainer.removeAllViews()
            if (buttons.isEmpty()) {
                alignBackgroundPattern()
            } else {
                // After sorting, the last button is treated as the emphasised one and the only one
                // without a right margin, so spacing appears only between buttons.
                val buttonLayout = buttons.sortedWith(SnapshotButtonComparator())
                val emphasisButton = buttonLayout.last()
                // A lone button gets an arrow; with two or more, none do.
                val singleButtonOnly = buttonLayout.size == 1

                val buttonHeight = resources.getDimensionPixelSize(R.dimen.textIconButton_height)
                val horizontalMargin = resources.getDimensionPixelSize(R.dimen.margin_small)
                buttonLayout.forEach { button ->
                    val features = button.type
                    // featureEnabled stays null when the type has no apiName, so such buttons are
                    // not checked against a flag.
                    val featureEnabled: Boolean? = features.apiName?.let {
                        isFeatureEnabled(it)
                    }
                    // Buttons whose flag is off are skipped; buttons with no flag to check are
                    // always shown.
                    if (!featureEnabled.isFalse()) {
                        (TextIconButton(requireContext(), null).apply {
                            setIconUrl(button.imageUrl)
                            text = button.title
                            setAllCaps(true)

                            // Only EARN and SPEND get a click destination; any other type is added
                            // without a click listener.
                            val id = when (button.type) {
                                Snapshot.ButtonType.EARN -> R.id.rewardsEarnLandingFragment
                                Snapshot.ButtonType.SPEND -> R.id.rewardsSpendLandingFragment
                                else -> null
                            }
                            id?.let { setOnClickListener(MultiClickListener(this@RewardsSnapshotFragment, it, button)) }
                            hasArrow = singleButtonOnly
                            // This is the width and height overload, so the button starts at width
                            // 0 and its weight of 1 below shares the row equally among the added
                            // buttons.
                            binding.actionsContainer.addView(this, 0, buttonHeight)
                            updateLayoutParams<LinearLayout.LayoutParams> {
                                weight = 1f
                                if (button != emphasisButton) {
                                    rightMargin = horizontalMargin
                                }
                            }
                        })
                    }
                }

                // Every button may have been filtered out by its flag, which leaves the row empty
                // just like an empty list.
                if (binding.actionsContainer.childCount == 0) {
                    alignBackgroundPattern()
                }
            }

            // Runs only after the header views are filled, so the intro fades in real content.
            introAnimator.start()
        }

        // Sits outside the once-only guard, so every landing emission hides the loader.
        LoaderManager.hideLoader()
    }

    /**
     * Anchors the background pattern to the first visible card below the actions and hides the actions.
     */
    fun alignBackgroundPattern() {
        // Visible cards are checked in a fixed order and the first match wins; when none is
        // visible the guide is tied to the section root itself.
        val lastView = when {
            binding.instantRewardCard.isVisible -> binding.instantRewardCard
            binding.benefitsCard.isVisible -> binding.benefitsCard
            binding.walletCard.isVisible -> binding.walletCard
            else -> binding.sectionRoot
        }
        // Clones the root's current constraints so that applying the set changes only the two
        // guide connections.
        ConstraintSet().apply {
            clone(binding.sectionRoot)
            connect(binding.backgroundPatternGuide.id, ConstraintSet.TOP, lastView.id, ConstraintSet.TOP)
            connect(binding.backgroundPatternGuide.id, ConstraintSet.BOTTOM, lastView.id, ConstraintSet.BOTTOM)
        }.applyTo(binding.sectionRoot)
        // Hides the action row, which callers use when no button will be shown.
        binding.actionsContainer.isGone = true
    }

    /**
     * On failure shows the retry or dismiss state; on success shows at most three benefits, or
     * hides the card when there are none.
     */
    private val benefitsObserver = ResourceObserver<TierInfo> { resource ->
        binding.benefitsCard.setLoadingState(false)

        when {
            resource.isError() -> showErrorState(
                retryCount = benefitsRetryCount,
                view = binding.benefitsCard,
                retryButtonText = R.string.rewards_errorDescription_tier_benefitsRetry,
                dismissButtonText = R.string.rewards_errorDescription_tier_benefits,
                retryAction = RetryRewardsSnapshotAction(this),
                dismissAction = DismissBenefitsCardAction(this)
            )

            else -> {
                val info = resource.requireData()

                binding.benefitsCard.setLoadingState(false)

                val benefits = info.benefits

                if (benefits.isEmpty()) {
                    binding.benefitsCard.isVisible = false
                } else {
                    binding.benefitsCard.benefits = benefits.take(3)
                    // The button that opens the full benefits list appears only when the
                    // rewards_tierBenefits flag is on.
                    if (isFeatureEnabled("rewards_tierBenefits")) {
                        binding.benefitsCard.setButton(NavigateToBenefitsAction(this))
                    }
                }
            }
        }
    }

    /**
     * Reacts only to FETCHING and makes the card visible with its spinner; the result observer
     * handles every other outcome.
     */
    private val instantRewardsStateObserver: CallbackObserver<LoadState> = CallbackObserver { state ->
        if (state == LoadState.FETCHING) {
            (binding.instantRewardCard).apply {
                isVisible = true
                setLoading(true)
            }
        }
    }

    /**
     * Errors and empty reward lists both hide the card, with no retry; only a non-empty result
     * fills it and logs an analytics event.
     */
    private val instantRewardsObserver: ResourceObserver<InstantRewards> = ResourceObserver { resource ->
        when {
            resource.isError() -> binding.instantRewardCard.isGone = true

            else -> {
                val rewards = resource.requireData()
                if (rewards.rewards.isEmpty()) {
                    binding.instantRewardCard.isGone = true
                } else {
                    binding.instantRewardCard.setLoading(false)
                    binding.instantRewardCard.setOnClickAction(NavigateToInstantRewardsAction(this))
                    binding.instantRewardCard.content = rewards.cardData
                    // Logs how many instant rewards arrived, for example a count of 3 for three
                    // rewards.
                    MyRalreRixApplication.analytics.logEvent("instant_rewards_retrieved") {
                        param("count", rewards.rewards.size.toLong())
                    }
                }
            }
        }
    }

    /**
     * Failures go through showErrorState with the wallet retry counter, and successes show
     * vouchers or the no-wallet state.
     */
    private val walletObserver: ResourceObserver<Wallet> = ResourceObserver { resource ->
        binding.walletCard.setLoadingState(false)

        when {
            resource.isError() -> showErrorState(
                retryCount = walletRetryCount,
                view = binding.walletCard,
                retryButtonText = R.string.rewards_error_walletRetry,
                dismissButtonText = R.string.rewards_error_wallet,
                retryAction = RetryWalletAction(this),
                dismissAction = DismissWalletCardAction(this)
            )

            else -> {
                val wallet = resource.requireData()

                // At most two vouchers are shown; with none, the no-wallet state offers a
                // buy-vouchers button only when both rewards_spend and
                // rewards_spendPoints_vouchers are enabled.
                when {
                    wallet.vouchers.isNotEmpty() -> binding.walletCard.showVouchers(
                        wallet.vouchers.take(2),
                        R.string.rewards_viewWallet,
                        WalletClickAction(this),
                        WalletVoucherClickAction(this)
                    )

                    else -> (isFeatureEnabled("rewards_spend") &&
                            isFeatureEnabled("rewards_spendPoints_vouchers"))
                        .let { showBuyVouchers ->
                            binding.walletCard.showNoWalletState(
                                wallet.label,
                                wallet.message,
                                R.string.rewards_buyVouchers,
                                showBuyVouchers,
                                NavigateToVoucherPartnersAction(this)
                            )
                        }
                }
            }
        }
    }

    /**
     * Failures go through showErrorState with the promotions counter; an empty result hides the
     * section, and otherwise the section is filled.
     */
    private val promotionsObserver = ResourceObserver<PromotionsLanding> { resource ->
        binding.promotionsView.setLoadingState(false)

        when {
            resource.isError() -> showErrorState(
                retryCount = promotionsRetryCount,
                view = binding.promotionsView,
                retryButtonText = R.string.rewards_errorDescription_promotionsRetry,
                dismissButtonText = R.string.rewards_errorDescription_promotions,
                retryAction = RetryPromotionsSectionAction(this),
                dismissAction = DismissPromotionsSectionAction(this)
            )

            else -> {
                val landing = resource.requireData()

                if (landing.promotions.isEmpty()) {
                    binding.promotionsView.isGone = true
                } else {
                    // Inside apply, this is the promotions view, so the actions below name the
                    // fragment explicitly.
                    binding.promotionsView.apply {
                        title = getText(R.string.rewards_title_promotions)
                        titleTypeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
                        titleTextSize = resources.getDimension(R.dimen.rewards_landingCard_headingTextSize)
                        description = landing.message.toStyledText(requireContext())
                        // Shows at most five promotion cards, and the view-all button leads to the
                        // full list.
                        populateCards(landing
                            .promotions
                            .take(5), PromotionCardAction(this@RewardsSnapshotFragment))
                        setViewAllButton(R.string.button_viewAll, NavigateToPromotionsAction(this@RewardsSnapshotFragment))
                    }
                }
            }
        }
    }

    /**
     * Driven by load state rather than data: the spinner shows only while FETCHING, and on SUCCESS
     * the view model's current result is read directly.
     */
    private val transactionHistoryStateObserver: CallbackObserver<LoadState> = CallbackObserver { newState ->
        val transactionHistorySummaryView = binding.transactionHistorySummaryView
        transactionHistorySummaryView.setLoadingState(newState == LoadState.FETCHING)

        // States other than FAILURE and SUCCESS change only the spinner.
        when (newState) {
            LoadState.FAILURE -> {
                // The dismiss action receives the summary view itself instead of the fragment.
                showErrorState(
                    retryCount = transactionHistoryRetryCount,
                    view = transactionHistorySummaryView,
                    retryButtonText = R.string.rewards_error_transactionHistoryRetry,
                    dismissButtonText = R.string.rewards_error_transactionHistory,
                    retryAction = RetryTransactionHistoryAction(this),
                    dismissAction = DismissTransactionSummaryAction(transactionHistorySummaryView)
                )
            }

            LoadState.SUCCESS -> {
                val transactionHistoryState = transactionHistoryViewModel.currentResult()
                when (transactionHistoryState.status) {
                    // NO_CONTENT counts as success but hides the summary instead of showing an
                    // empty one.
                    ApiResult.NO_CONTENT -> {
                        transactionHistorySummaryView.isVisible = false
                    }

                    else -> {
                        val transactionHistory = transactionHistoryState.data!!
                        // The second argument tells the summary whether transaction details exist.
                        transactionHistorySummaryView.showSummary(
                            transactionHistory.summary,
                            transactionHistory.details != null,
                            R.string.button_viewAll,
                            NavigateToTransactionHistoryAction(this)
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Offers a retry for the first two failures, after that only a dismiss.
     */
    private fun showErrorState(
        retryCount: Int,
        view: ErrorStateView,
        retryButtonText: Int,
        dismissButtonText: Int,
        retryAction: () -> Unit,
        dismissAction: () -> Unit
    ) {
        // Counts 0 and 1 give a retry button that sets the view back to loading and then runs the
        // retry action; for example, a count of 2 gives an OK button with a forward arrow.
        if (retryCount < 2) {
            view.showError(
                retryButtonText,
                R.string.button_retry,
                R.drawable.ic_error_retry_arrows,
                SetLoadingStateAction(retryAction, view)
            )
        } else {
            // The dismiss path runs its action through InvokeCallbackAction without showing a
            // loading state.
            view.showError(
                dismissButtonText,
                R.string.button_ok,
                R.drawable.ic_arrow_forward,
                InvokeCallbackAction(dismissAction)
            )
        }
    }

    /**
     * Runs the graph fade alongside a staggered set; the staggered set's 300 ms start delay pushes
     * every target back, so the tier text comes first and all cards share the last offset.
     */
    override fun createAnimators() {
        AnimatorSet().apply {
            playTogether(
                AnimatorSet().apply {
                    play(binding.rewardsGraph.fadeIn(500L))
                    duration = 500L
                },
                AnimatorSet().apply {
                    playWithDelays(
                        //@formatter:off
                        createTarget(binding.rewardsTier, 100),
                        createTarget(binding.rewardsAmount, 200),
                        createTarget(binding.pointsLabel, 300),
                        createTarget(binding.rewardsValue, 400),
                        createTarget(binding.actionsContainer, 500),
                        createTarget(binding.instantRewardCard, 600),
                        createTarget(binding.benefitsCard, 600),
                        createTarget(binding.benefitsPattern, 600),
                        createTarget(binding.promotionsView, 600),
                        createTarget(binding.walletCard, 600),
                        createTarget(binding.walletPattern, 600),
                        createTarget(binding.transactionHistorySummaryView, 600)
                        //@formatter:on
                    )
                    startDelay = 300
                }
            )
        }.also {
            // The landing observer starts this stored animator, so it must exist before the first
            // landing emission.
            introAnimator = AnimatorRunner(it)
        }
    }

    /**
     * Sets the root's height directly from the value passed by the base fragment.
     */
    override fun applySectionHeight(height: Int) {
        binding.sectionRoot.layoutParams.height = height
    }

    override fun onStart() {
        super.onStart()

        // The listener updates status bar state from the scroll view's position and also receives
        // the pattern container.
        scrollChangedListener = ScrollStatusBarListener(
            getProductsViewModel(),
            binding.nestedScrollView,
            binding.backgroundPatternContainer
        )
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        val startScrollY = savedScrollY
        // A view at the top never fires a scroll event, so the callback is invoked once by hand to
        // apply the top-of-page state.
        if (startScrollY == 0) {
            scrollChangedListener?.onScrollChanged()
        }
    }

    override fun onStop() {
        super.onStop()

        // Unregistering on stop keeps a stopped fragment from handling scroll events; the listener
        // is rebuilt in onStart.
        binding.nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)

        scrollChangedListener = null

        // Saved so the next onStart can tell whether the page was left at the top.
        savedScrollY = binding.nestedScrollView.scrollY
    }

    /**
     * Sets each card's initial visibility and loading state before any observer runs, then
     * attaches the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Flag-gated cards stay hidden when their flag is off, so their observers update views the
        // user cannot see.
        if (isFeatureEnabled("rewards_instantRewards")) {
            binding.instantRewardCard.setLoading(true)
            binding.instantRewardCard.isVisible = true
        }

        if (isFeatureEnabled("rewards_wallet")) {
            binding.walletCard.setLoadingState(true)
            binding.walletCard.isVisible = true
            binding.walletPattern.isVisible = true
        }

        if (isFeatureEnabled("rewards_promotions")) {
            binding.promotionsView.setLoadingState(true)
            binding.promotionsView.isVisible = true
        }

        // The benefits card has no flag and always starts loading.
        binding.benefitsCard.setLoadingState(true)

        // Resetting the guard lets the landing observer rebuild the header in the new view, even
        // if the landing data was already loaded.
        landingLoaded.set(false)

        binding.transactionHistorySummaryView.isVisible =
            isFeatureEnabled("rewards_transactionHistory")

        // Created here because the group's constructor reads viewLifecycleOwner, which Fragment
        // rejects before a view exists.
        RewardsBindings().onFetchEnd()
    }

    /**
     * Ties each observer to its data source under the view's lifecycle, so observers only touch
     * binding while the view is alive.
     */
    inner class RewardsBindings : SmartBindingGroup(
        viewLifecycleOwner,
        bindingOf(landingObserver, landingViewModel.landing),
        bindingOf(benefitsObserver, benefitsViewModel.tierInfo),
        bindingOf(instantRewardsStateObserver, landingViewModel.instantRewardsState),
        bindingOf(instantRewardsObserver, landingViewModel.instantRewards),
        bindingOf(walletObserver, landingViewModel.wallet),
        bindingOf(promotionsObserver, promotionsViewModel.promotionsLanding),
        bindingOf(transactionHistoryStateObserver, transactionHistoryViewModel.loadState)
    )

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
