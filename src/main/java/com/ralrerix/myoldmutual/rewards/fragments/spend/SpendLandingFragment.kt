/*
 * Builds the rewards spend-points landing screen: a points balance, an optional row of spend
 * promotions and a grid of spend-option cards. onViewCreated configures the shared products view
 * model and then binds up to three observer groups, each pairing a result callback with
 * activity-scoped LiveData. The spend-landing callback either shows a retry banner whose action
 * fetches again, or builds sorted cards into the root layout and hands their ids to the flow. Both
 * outcomes of that callback hide the global loader and start the intro animation.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.rewards.clicks.CardAction
import app.rewards.clicks.SpendCardComparator
import app.rewards.clicks.SpendCardNavigationAction
import app.rewards.clicks.ViewAllAction
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendLandingBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import com.ralrerix.myoldmutual.rewards.model.spend.landing.SpendLanding
import com.ralrerix.myoldmutual.view.TitledInfoCard
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getRemoteFlag
import app.fragment.ext.isFeatureEnabled
import app.feedback.MessageHost
import app.feedback.MessageHost.MessageState
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData
import app.livedata.hasSuccessfulData
import loading.LoaderHolder
import rewards.balance.PointsBalance
import app.rewards.promotions.PromotionViewModel
import app.rewards.redeem.SpendLandingViewModel
import app.result.CallbackObserver
import app.result.ResourceObserver
import rewards.viewmodel.RewardsViewModel
import com.ralrerix.myoldmutual.rewards.fragments.spend.calculateCardHeight
import com.ralrerix.myoldmutual.rewards.fragments.spend.toCharSequence
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

/**
 * Hosts messages through pauseState and reports itself for tracking under screenName.
 */
class SpendLandingFragment : StaggeredIntroFragment(R.layout.fragment_rewards_spend_landing), ScreenTrackable,
        DataFetcher, MessageHost {
    // Resolves the generated static bind(View) of the binding class.
    private val binding by FragmentViewBindingDelegate(
            FragmentRewardsSpendLandingBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
                    as? KFunction<FragmentRewardsSpendLandingBinding>
                    ?: throw NoSuchMethodException("No 'bind' function available to invoke."))
    /**
     * Returned by pauseState, so one message state lasts as long as this fragment instance.
     */
    private val uiState = MessageState()

    /** Id of the retry banner shown when loading the spend options fails. */
    var bannerId: Int? = null

    override val screenName = "rewards_spendPoints_landing"

    /** State of the messages shown by this screen. */
    override val pauseState: MessageState
        get() = uiState

    /**
     * [RewardsViewModel] used for updating rewards point balance view
     */
    private val spendViewModel: RewardsViewModel by activityViewModels()

    /**
     * [spendLandingViewModel] used for fetching the available spend options.
     */
    val spendLandingViewModel: SpendLandingViewModel by activityViewModels()

    /**
     * [rewardsViewModel] used for fetching promotions under Spend.
     */
    val rewardsViewModel: PromotionViewModel by activityViewModels()

    /**
     * onTrackScreen runs on every start, while trackScreen in onViewCreated runs once per created
     * view.
     */
    override fun onStart() {
        super.onStart()
        onTrackScreen()
    }

    /**
     * These three views take part in the intro animation, which starts only once spend-landing
     * data or an error has arrived.
     */
    override fun createAnimators() {
        animateViews(
                introAnimator,
                binding.pointsBalance,
                binding.promotionsView,
                binding.spendOptionsFlow
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen()

        // The same shell settings are applied each time the view is created.
        getProductsViewModel().setMultiPaneLayoutVisibility(true)
        getProductsViewModel().setToolbarExpansionVisibility(ThemeMode.LIGHT, true)
        getProductsViewModel().setDrawerNavigationVisibility(false, false)
        getProductsViewModel().setTitleText(null)

        // The view model is activity-scoped and outlives this fragment, so a session left from
        // earlier is cleared on each new view.
        spendLandingViewModel.session = null

        // When the flag is off, promotions are never observed and promotionsView keeps its layout
        // visibility.
        if (getRemoteFlag(MyRalreRixApplication.remoteConfigRepository, "rewards_promotions")) {
            PromotionsLoadObserver().onFetchEnd()
            // The loading state stays until promotionsState either hides the view or fills it.
            binding.promotionsView.setLoadingState(true)
            binding.promotionsView.isVisible = true
        }

        // setup the points balance
        PointsBalanceObserver().onFetchEnd()

        // setup the spend packs
        val loader = spendLandingViewModel::getSpendLanding
        // dataReference reports whether landing already holds successful data; the retry path
        // passes none.
        fetchInternal(loader, bannerId = bannerId, dataObserver = SpendLandingDataObserver(),
                dataReference = { spendLandingViewModel.landing.hasSuccessfulData() })
    }

    // Observers

    private val promotionsState = ResourceObserver<PromotionsLanding> {
        // A null payload becomes an empty list and hides the promotions view.
        val promotions = it.data?.promotions ?: emptyList()
        val cards = promotions.filter { promotion -> promotion.promotionType == PromotionType.SPEND }.take(5)
        if (cards.isEmpty()) {
            binding.promotionsView.isGone = true
        } else {
            val banner = getString(R.string.rewards_heading_promotions).toCharSequence()

            // True when spend promotions were cut by the limit or any other promotion type exists:
            // 7 spend gives 5 cards and true, 3 spend plus 1 other gives true, and 3 spend alone
            // gives false.
            val hasExceededMaxItems = promotions.count { promotion -> promotion.promotionType == PromotionType.SPEND } > 5 || promotions.any { promotion -> promotion.promotionType != PromotionType.SPEND }

            binding.promotionsView.showPromotions(cards, headerText = banner, textAppearanceRes = R.dimen.text_large,
                    clickHandler = ViewAllAction(this), backgroundClickHandler = CardAction(this))

            binding.promotionsView.setHeaderVisible(false, isHeaderVisible = hasExceededMaxItems)
        }
    }

    private val pointsBalanceState = CallbackObserver<PointsBalance> {
        // Shows the preformatted points string as is.
        binding.pointsBalance.value = it.points.formattedValue
    }

    private val spendLandingState = ResourceObserver<SpendLanding> {
        // The returned banner id is kept in bannerId and passed to each later fetch.
        if (it.isError()) showRetryButton(R.string.bannerError_serviceUnavailable) {
            fetchInternal(spendLandingViewModel::getSpendLanding, bannerId = bannerId,
                    dataObserver = SpendLandingDataObserver())
        }.let { id ->
            bannerId = id
        } else {
            // On success any message still shown is dismissed.
            dismissIfPaused()

            // The non-error branch expects data to be present; getOrThrow throws otherwise.
            val data = it.getOrThrow()
            val cards = data.cards
            // Exactly one of the two states is visible; an empty list, or options whose features
            // are all disabled, shows the no-data state.
            binding.hasDataState.isVisible = cards.any { option -> isFeatureEnabled(option.flow.key) }
            binding.noDataState.isVisible = cards.none { option -> isFeatureEnabled(option.flow.key) }

            // Card style and size.
            val cardStyle = TitledInfoCard.CardStyle.LANDSCAPE_IMAGE
            // One height is computed here and used for every card, the filler included.
            val maxCardHeight = calculateCardHeight(resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal),
                    resources.getDimensionPixelSize(R.dimen.margin_medium),
                    1.78, 2, resources.getDimensionPixelSize(R.dimen.rewards_spendLandingCard_descriptionSectionHeight))

            // Options whose flow feature is disabled are dropped before sorting, as they are for
            // the data and no-data states above.
            val sortedOptions = cards.filter { option -> isFeatureEnabled(option.flow.key) }.sortedWith(SpendCardComparator())

            // Add cards to view.
            val cardReferenceIds = ArrayList<Int>()
            // Each card is inserted at child index 0, so child order is reversed, but the flow
            // lays cards out in referencedIds order, which keeps the comparator's order.
            for (i in sortedOptions.indices) {
                val option = sortedOptions[i]

                cardReferenceIds += TitledInfoCard(requireContext()).apply {
                    inflateLayout(cardStyle)
                    bindData(option, SpendCardNavigationAction(this@SpendLandingFragment, option))
                    // A generated id is needed because the flow refers to its children only by id.
                    id = View.generateViewId()
                }.also { card -> binding.rootConstraintLayout.addView(card, 0, maxCardHeight) }.id
            }

            // Fill empty space.
            if ((sortedOptions.size and 1) != 0) {
                cardReferenceIds += TitledInfoCard(requireContext()).apply {
                    inflateLayout(cardStyle)
                    id = View.generateViewId()
                    // Invisible rather than gone, so the filler keeps its share of space in the
                    // layout.
                    isInvisible = true
                }.also { card -> binding.rootConstraintLayout.addView(card, 0, maxCardHeight) }.id
            }

            // Replaces the flow's whole reference list with the cards built in this pass.
            binding.spendOptionsFlow.referencedIds = cardReferenceIds.toIntArray()
        }

        // Stop showing the progress and swap out the view(s).
        LoaderHolder.loader.hide()
        introAnimator.start()
    }

    // Inner

    /** Observes the promotions data.  */
    inner class PromotionsLoadObserver : SmartBindingGroup(
            viewLifecycleOwner,
            createCombinedLiveData(promotionsState, rewardsViewModel.promotions)
    )

    /** Observes the points balance data.  */
    inner class PointsBalanceObserver : SmartBindingGroup(
            viewLifecycleOwner,
            createCombinedLiveData(pointsBalanceState, spendViewModel.snapshot)
    )

    /** Observes state changes to data or loader.  */
    inner class SpendLandingDataObserver : SmartBindingGroup(
            viewLifecycleOwner,
            createCombinedLiveData(spendLandingState, spendLandingViewModel.landing)
    )

    /**
     * Class simple name, which can be null for anonymous or local classes.
     */
    companion object {
        val TAG = SpendLandingFragment::class.simpleName
    }
}
