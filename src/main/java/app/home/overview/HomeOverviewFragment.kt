/*
 * Shows the home overview section: a snapshot of up to three product groups, a horizontal row of
 * solution cards and an optional nudge card. In onViewCreated three observer groups tie callback
 * observers to view-model LiveData under the view lifecycle: currency, fetch state and solutions;
 * the reminder; need counts and account needs. The productsReady, hasNeeds and hasBudgeting flags
 * gate refreshCards. As a result, badges and budgeting states reach the cards only after a SUCCESS
 * or PARTIAL fetch has been handled. Cards live in displayedCards, which is sorted by solution id,
 * and each card is inserted into the row at its sorted position.
 */
package app.home.overview

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.model.CardStatus
import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount
import com.ralrerix.myoldmutual.databinding.SectionHomeOverviewBinding
import com.ralrerix.myoldmutual.home.model.HomeViewPersonalisation
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.home.model.SolutionCardDetail
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType
import com.ralrerix.myoldmutual.nudge.model.NudgeType
import app.animation.SectionIntroFragment
import app.animation.playWithDelays
import app.extensions.formatText
import app.common.isTrue
import app.common.orFalse
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.getBudgetingPollService
import app.fragment.ext.getColor
import app.fragment.ext.getCustomer
import app.fragment.ext.getCustomerProfile
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.isFeatureEnabled
import app.home.sections.SolutionCardView
import app.interop.createCombinedLiveData
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.util3.RefreshedNeed as AccountNeed
import entity.Reminder
import app.result.CallbackObserver
import app.result.Resource
import com.ralrerix.commonui.view.ViewFactory
import kotlin.jvm.internal.Ref
import app.ui2.ReminderViewModel
import budgeting.BudgetingViewModel
import home.viewmodel.HomeViewModel
import java.util.SortedSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

/**
 * Section fragment with a dark theme that also reads preferences through UserPreferences, such as
 * the rewards splash flags and the onboarding flags used in updateNudgeCard.
 */
internal class HomeOverviewFragment : SectionIntroFragment(
  R.layout.section_home_overview,
  R.style.AppTheme_Dark
), UserPreferences {

  // The generated binding's static bind() is looked up by reflection.
  @Suppress("UNCHECKED_CAST")
  private val binding by FragmentViewBindingDelegate<SectionHomeOverviewBinding>(
    SectionHomeOverviewBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
      as? KFunction<SectionHomeOverviewBinding>
      ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
  )

  /**
   * Set to true once updateNudgeCard has run at least once; it is never read back or reset.
   */
  private val nudgeChecked = AtomicBoolean(false)
  /**
   * Last reminder presence passed to updateNudgeCard; the budgeting click handler reads it to pick
   * the logged item id.
   */
  private var nudgeDataPresent = false
  /**
   * Becomes true once the no-products text has been shown for a completed fetch; it decides
   * whether a NO_PRODUCTS nudge may display.
   */
  private var noProductsShown = false
  /**
   * True only between a handled SUCCESS or PARTIAL state and the next FETCHING state or view
   * destruction; refreshCards does nothing while it is false.
   */
  private val productsReady = AtomicBoolean(false)
  private val hasNeeds = AtomicBoolean(false)
  private val hasBudgeting = AtomicBoolean(false)
  private lateinit var cardMargins: CardMargins

  /**
   * The comparator compares only solution ids, so two cards with the same id count as one element
   * and a second add is ignored. A card with id Int.MAX_VALUE always sorts last.
   */
  internal val displayedCards: SortedSet<SolutionCardView> =
    sortedSetOf(Comparator<SolutionCardView> { first, second -> first.solution.id.compareTo(second.solution.id) })

  private val homeViewModel: HomeViewModel by activityViewModels()
  private val nudgeViewModel by activityViewModels<ReminderViewModel>()
  private val budgetingViewModel by activityViewModels<BudgetingViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The fragment can outlive its view, and cards kept from an earlier view would belong to the
    // old layout.
    displayedCards.clear()
    val context = requireContext()
    // Spacing given to every card except the last one; only the third value comes from a dimension
    // resource.
    cardMargins = CardMargins(
      DimensionConverter.toPixels(context, -1),
      DimensionConverter.toPixels(context, -1),
      DimensionConverter.toPixels(context, R.dimen.margin_small),
      DimensionConverter.toPixels(context, -1),
    )
    // Both views stay hidden until the nudge and product callbacks decide what to show.
    binding.nudgeCard.isVisible = false
    binding.noProductsMainText.apply {
      isVisible = false
    }

    // The observers are created only after the binding exists, because their callbacks write to
    // binding views.
    SolutionsObserver().onFetchEnd()
    NudgeObserver().onFetchEnd()
    NeedsObserver().onFetchEnd()
  }

  override fun createAnimators() {
    // The heading and the no-products text animate in together, and the nudge card follows with a
    // delay of 400.
    animateTargets(
      introAnimator,
      createTarget(binding.productsHeading, delay = 0),
      createTarget(binding.noProductsMainText, delay = 0),
      createTarget(binding.nudgeCard, delay = 400),
    )
  }

  override fun applySectionHeight(height: Int) {
    // at least a section high; taller content (a small window) makes the page scroll
    binding.snapshotContainer.minHeight = height
  }

  /**
   * Feeds currency changes, fetch-state changes and solution lists to their callback observers for
   * the current view lifecycle.
   */
  private inner class SolutionsObserver : SmartBindingGroup(
    viewLifecycleOwner,
    createCombinedLiveData(currencyState, homeViewModel.currencyFilter),
    createCombinedLiveData(productsState, homeViewModel.fetchState),
    createCombinedLiveData(solutionsState, homeViewModel.homeViewSolutions)
  )

  /**
   * A non-null reminder means budgeting data exists; an empty value is handled like a missing
   * reminder.
   */
  private val profileState = CallbackObserver<Reminder?>(
    callback = { reminder -> updateNudgeCard(reminder != null) },
    emptyAction = { updateNudgeCard(false) }
  )

  private val productsState = CallbackObserver<LoadState> { state ->
    when (state) {
      LoadState.FAILURE -> {
        setProductsVisible(false)
      }
      // Clearing productsReady makes refreshCards wait until this fetch finishes.
      LoadState.FETCHING -> {
        setLoading(true)
        setProductsVisible(true)
        productsReady.set(false)
      }
      // SUCCESS and PARTIAL share this path; a PARTIAL result with no products skips both branches
      // but still ends loading below.
      LoadState.SUCCESS, LoadState.PARTIAL -> {
        val hasProducts = homeViewModel.homeViewSolutions.value?.any {
          it.hasValue()
        }
        if (true == hasProducts) {
          // Gathers the snapshot groups of every loaded solution, orders them with
          // SolutionGroupComparator and keeps the first three. Each slot gets null when fewer
          // groups exist.
          val homeViewSolutions = requireNotNull(homeViewModel.homeViewSolutions.value).filter {
            it.hasValue()
          }
          val snapshotGroups = mutableListOf<ProductSnapshotGroup>().apply {
            for (solution in homeViewSolutions) {
              addAll(
                solution.requireValue().snapshotGroups
              )
            }
          }.sortedWith(
            SolutionGroupComparator()
          ).take(3)
          if (snapshotGroups.isNotEmpty()) {
            binding.productsSnapshot.apply {
              setPrimarySnapshot(snapshotGroups.getOrNull(0))
              setSecondarySnapshot(snapshotGroups.getOrNull(1))
              setTertiarySnapshot(snapshotGroups.getOrNull(2))
              // The error indicator marks the snapshot as built from incomplete data.
              showError = homeViewModel.fetchState.value == LoadState.PARTIAL
            }
            setProductsVisible(true)
          }

          // The rewards upsell is for customers not yet registered; a member has the REWARDS card.
          if (getCustomerProfile()?.isRegistered == false) {
            showRewardsOrElse(
              splashAction = PersonalisedSolutionsAction(this),
              successAction = RewardsSolutionAction(this)
            )
          }
          val defaultSolutionsCard = SolutionCardDetail(
            requireContext(), R.string.landing_card_renmeLixTitle,
            R.string.landing_card_renmeLixDetail
          )
          // An id of Int.MAX_VALUE places this card after every other card in the sorted row.
          val personalisedSolutionsCard = HomeViewSolution(
            Solution(
              id = Int.MAX_VALUE,
              type = SolutionType.SOLUTIONS_FOR_YOU,
              detail = defaultSolutionsCard
            )
          )
          // The card is added only for ZAR customers and only when no card of its type is already
          // shown.
          addSolutionIfAbsent(personalisedSolutionsCard)
        } else if (state != LoadState.PARTIAL) {
          noProductsShown = true
          binding.noProductsMainText.isVisible = true

          setProductsVisible(false)
          // The fallback cards below go through ViewFactory straight into the scroll view. They
          // are never added to displayedCards, so currencyState does not remove them.
          if (getCustomerStateOrNull()?.selectedCurrency == CurrencyCode.ZAR) {
            val personalisedSolutions = mutableListOf<Solution>()
            // The same list and counter are passed to both rewards actions, so whichever one runs
            // can add solutions before the fixed cards are appended.
            val lastId = Ref.IntRef()
            showRewardsOrElse(
              splashAction = SolutionListBuilder(personalisedSolutions, lastId),
              successAction = AddRewardsSolutionAction(personalisedSolutions, this, lastId)
            )
            // The fixed cards continue numbering after whatever the rewards action added; for
            // example, two rewards solutions give the bank, save-and-invest and insure cards the
            // ids 2, 3 and 4.
            val id = personalisedSolutions.size
            val solutionIds = arrayOf(
              Solution(
                id = id,
                type = SolutionType.NO_BANK,
                detail = SolutionCardDetail(
                  requireContext(), R.string.solutionCard_bank_name,
                  R.string.solutionCard_bank_description
                )
              ),
              Solution(
                id = id + 1,
                type = SolutionType.NO_SAVE_AND_INVEST,
                detail = SolutionCardDetail(
                  requireContext(), R.string.solutionCard_saveAndInvest_name,
                  R.string.solutionCard_saveAndInvest_description
                )
              ),
              Solution(
                id = id + 2,
                type = SolutionType.NO_INSURE,
                detail = SolutionCardDetail(
                  requireContext(), R.string.solutionCard_insure_name,
                  R.string.solutionCard_insure_description
                )
              )
            )
            personalisedSolutions.addAll(solutionIds)

            val cardBuilder = ViewFactory(requireContext(), CreateSolutionCardAction(this))
            binding.horizontalSnapScrollView.root.resetSnapIndex()
            cardBuilder.bindItems(personalisedSolutions, binding.horizontalSnapScrollView.root, DimensionConverter(top = R.dimen.margin_small))
          }
        }
        // Runs for both SUCCESS and PARTIAL, so needs that arrived during the fetch are applied
        // now.
        setLoading(false)
        productsReady.set(true)
        refreshCards()
      }
      else -> {
      }
    }
  }

  inner class NudgeObserver : SmartBindingGroup(
    viewLifecycleOwner,
    createCombinedLiveData(profileState, nudgeViewModel.reminder)
  )

  /**
   * Records whether any need counts exist and reapplies the card state.
   */
  private val needCounts = CallbackObserver<List<OMNeedCount>>(
    callback = {
      hasNeeds.set(it.isNotEmpty())
      refreshCards()
    }
  )

  /**
   * During a budgeting refresh, the list is used only when at least one account need has a status
   * other than NONE. For example, an all-NONE list received while refreshing leaves hasBudgeting
   * and the cards untouched.
   */
  private val budgetingStates = CallbackObserver<List<AccountNeed>>(
    callback = {
      if (budgetingViewModel.refreshing) {
        if (it.any { refresh -> refresh.needUpdateState != CardStatus.NONE }) {
          hasBudgeting.set(it.isNotEmpty())
          refreshCards()
        }
      } else {
        hasBudgeting.set(it.isNotEmpty())
        refreshCards()
      }
    }
  )

  /**
   * Watches both budgeting LiveData sources for the current view lifecycle.
   */
  inner class NeedsObserver : SmartBindingGroup(
    viewLifecycleOwner,
    createCombinedLiveData(needCounts, budgetingViewModel.needCounts),
    createCombinedLiveData(budgetingStates, budgetingViewModel.accountNeeds)
  )

  private fun refreshCards() {
    // Need counts take precedence: when hasNeeds is set, badges are refreshed and the per-account
    // budgeting states below are skipped.
    if (productsReady.get() && (hasNeeds.get() || hasBudgeting.get())) {
      if (productsReady.get() && hasNeeds.get()) refreshSolutionCards()
      else if (productsReady.get() && hasBudgeting.get()) {
        // For each account need, the card of the matching type takes the first matching case: a
        // loading spinner, an error mark on a flagged card, or a rebind to the latest solution
        // once the status is NONE.
        budgetingViewModel.accountNeeds.value.orEmpty().forEach { solutionNeed ->
          val existingCard =
            displayedCards.find { it.solution.type == solutionNeed.need }

          when {
            getBudgetingPollService().isLoading && solutionNeed.needUpdateState == CardStatus.LOADING ->
              existingCard?.setBudgetingRefresh(true)

            !getBudgetingPollService().isFailed && !getBudgetingPollService().isCompleted &&
              solutionNeed.needUpdateState == CardStatus.ERROR &&
              existingCard?.isFlagged.isTrue() -> existingCard?.setBudgetingError(true)

            !getBudgetingPollService().isFailed && !getBudgetingPollService().isCompleted &&
              solutionNeed.needUpdateState == CardStatus.NONE -> homeViewModel.findSolution(
              solutionNeed.need
            )?.value?.let {
              existingCard?.bind(it.solution, it.isSolutionPartial, ::onSolutionCardClicked)
            }
          }
        }
      }
    }
  }

  private val solutionsState = CallbackObserver<List<Resource<HomeViewSolution>>>(
    callback = solutions@{ models ->
      val fetchState = homeViewModel.fetchState.value
      // Nothing is shown before the first fetch starts, and an empty list that arrives mid-fetch
      // is ignored so the current row stays in place.
      if (fetchState == LoadState.UNINITIALIZED || (fetchState == LoadState.FETCHING && models.isEmpty())) return@solutions
      // Solutions of unflagged cards count as already shown. Flagged cards are left out, so a
      // fresher solution can rebind them.
      val fetched = displayedCards
        .filter { !it.isFlagged }
        .map { requireNotNull(it.solution) }
      val candidates = models
        .filter {
          it.hasValue() && !fetched.contains(it.requireValue().solution)
        }
        .map { it.requireValue() }
      candidates.takeIf { it.isNotEmpty() }?.let {
        for (card in it) {
          // A card of the same type is updated in place; otherwise a new card is inserted at its
          // sorted position.
          val existingCard =
            displayedCards.find { it.solution.type == card.solution.type }
          if (existingCard != null) existingCard.bind(
            card.solution,
            card.isSolutionPartial,
            ::onSolutionCardClicked
          )
          else addSolutionCard(card)
        }
        // Margins are reapplied because the last card may have changed, and badges are reapplied
        // to the new cards.
        applyCardMargins()
        refreshSolutionCards()
      }
    }
  )

  private val currencyState = CallbackObserver<CurrencyCode>(
    callback = {
      for (card in displayedCards) binding.horizontalSnapScrollView.root.removeView(card)
      displayedCards.clear()
    }
  )

  private fun applyCardMargins() {
    if (displayedCards.isNotEmpty()) {
      val lastCard = displayedCards.last()
      for (card in displayedCards) {
        // Every card except the last gets cardMargins; the last one gets a default CardMargins, so
        // this must run again after any add or removal.
        val margins = if (card != lastCard) cardMargins else CardMargins()
        card.layoutParams.applyResolvedMargins(margins)
      }
    }
  }

  private fun setProductsVisible(visible: Boolean) {
    // The product content and the no-products text are always shown as opposites.
    binding.productsContentGroup.isVisible = visible
    binding.noProductsMainText.isVisible = !visible
  }

  private fun setLoading(loading: Boolean) {
    if (loading) binding.productsSnapshot.showLoading() else {
      binding.productsSnapshot.setLoadedState(delay = 100)
    }
    // Only cards that are flagged or already loading get the new loading state.
    displayedCards.filter { it.isFlagged || it.isLoading }.forEach { it.isLoading = loading }
  }

  private fun refreshSolutionCards() {
    budgetingViewModel.needCounts.value?.let {
      it.forEach { need ->
        val existing = displayedCards.find { card -> card.solution.type == need.need }
        // For example, a need with numberOfAccounts 3 gives its card the badge "+3" and a green
        // accent.
        existing?.setBadgeText("+" + need.numberOfAccounts, true)
        existing?.setAccentColor(getColor(R.color.green_fresh))
      }
    }
    budgetingViewModel.accountNeeds.value?.let {
      // Account needs that already have a count are dropped, so cards carrying a badge are not
      // rebound here.
      val accountNeeds = it.map { need -> need.need }.toMutableList()
      accountNeeds.removeAll { type ->
        budgetingViewModel.needCounts.value?.map { need -> need.need }?.contains(type).orFalse()
      }
      accountNeeds.forEach { budgetingNeed ->
        val card = displayedCards.find { it.solution.type == budgetingNeed }
        // The remaining cards are rebound to the solution the home view model currently holds for
        // that type, if any.
        homeViewModel.findSolution(budgetingNeed)?.value?.let {
          card?.bind(it.solution, it.isSolutionPartial, ::onSolutionCardClicked)
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The next view waits for a fresh product fetch before budgeting states are applied again.
    hasBudgeting.set(false)
    productsReady.set(false)
  }

  private fun showRewardsOrElse(
    splashAction: (List<HomeViewPersonalisation.PersonalisedSolutionCard>) -> Unit,
    successAction: () -> Unit
  ) {
    // Neither action runs for customers not validated for rewards.
    if (getCustomer()?.isValidatedForRewards == true) {
      val rewardsCards = homeViewModel.findSection(SolutionType.REWARDS)?.personalisation?.personalisedSolutionCards
      val isFirstTimeSplash = getBooleanPreference("firstTimeRewardsSplashUser")
      val limitedCount = getIntPreference("rewardsLimitedCount")
      // The splash path needs the first-time flag unset, a limited count of at most 2 and at least
      // one rewards card; a count of 3, for example, selects successAction.
      if (!isFirstTimeSplash && limitedCount <= 2 && !rewardsCards.isNullOrEmpty()) {
        splashAction(requireNotNull(rewardsCards))
      } else {
        successAction()
      }
    }
  }

  internal fun addSolutionIfAbsent(solution: HomeViewSolution) {
    // Solution cards are only added for customers whose selected currency is ZAR.
    if (getCustomerStateOrNull()?.selectedCurrency != CurrencyCode.ZAR) return
    val type = solution.solution.type
    val isDisplayed = displayedCards.any { it.solution.type == type }
    if (isDisplayed) return
    // Adding the personalised card removes display-only cards whose types are not in
    // noRewardsTypes, both from the row and from the set.
    val isAlbeRa = type == SolutionType.SOLUTIONS_FOR_YOU
    if (isAlbeRa) {
      val albeRaTypes = SolutionType.noRewardsTypes
      val albeRaToRemove = displayedCards.filter {
        it.solution.isDisplayOnlyType() && it.solution.type !in albeRaTypes
      }
      for (card in albeRaToRemove) binding.horizontalSnapScrollView.root.removeView(card)
      displayedCards.removeAll(albeRaToRemove.toSet())
    }
    addSolutionCard(solution)
    applyCardMargins()
  }

  private fun addSolutionCard(solution: HomeViewSolution): View {
    val card = SolutionCardView(
      context = requireContext(),
      solution = solution.solution,
      flagged = solution.isSolutionPartial,
      listener = ::onSolutionCardClicked
    )
    // The card goes into the sorted set first, so indexOf returns its sorted position and the view
    // is inserted at the matching place in the row.
    displayedCards.add(card)
    binding.horizontalSnapScrollView.root.addView(
      card, displayedCards.indexOf(card)
    )
    with(card) {
      // A card that is already laid out animates at once; otherwise the animation waits for its
      // first layout change.
      if (ViewCompat.isLaidOut(this) && !isLayoutRequested) AnimatorSet().apply {
        playWithDelays(
          card to 0L
        )
        start()
      }
      else addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // The listener removes itself so the entry animation plays only once.
            view.removeOnLayoutChangeListener(this)
            AnimatorSet().apply {
              playWithDelays(
                view to 0L
              )
              start()
            }
          }
        }
      )
    }
    return card
  }

  private fun updateNudgeCard(present: Boolean) {
    nudgeChecked.set(true)
    nudgeDataPresent = present
    // Without a nudge in the customer state the card keeps its current visibility.
    val nudge = getCustomerStateOrNull()
      ?.personalizedSolution
      ?.nudge ?: return
    // Each nudge type has its own display rule; BUDGETING also needs reminder data and an unseen
    // onboarding, and NO_PRODUCTS needs the no-products text to have been shown.
    val shouldDisplay = when (nudge.type) {
      NudgeType.BUDGETING -> isFeatureEnabled("budgeting") &&
        !getBooleanPreference("hasSeenBudgetingOnboarding") &&
        nudgeDataPresent.isTrue()
      NudgeType.NO_PRODUCTS -> noProductsShown
      NudgeType.INSIGHTS -> isFeatureEnabled("insights_offers")
      NudgeType.OMI -> isFeatureEnabled("omi_chatbot") &&
        !getBooleanPreference("hasSeenomichatbotOnboarding")
      else -> false
    }
    if (shouldDisplay) {
      // Screens up to 600dp high get the simplified snapshot
      binding.productsSnapshot.simplified = with(resources.displayMetrics) {
        // For example, 1920 pixels at a density of 3 is 640, which is above 600, so the full
        // snapshot is kept.
        heightPixels / density <= 600F
      }
      when (nudge.type) {
        NudgeType.BUDGETING -> binding.nudgeCard.setOnClickListener {
          // The logged item is budget_overview when reminder data exists and budget_intro
          // otherwise.
          logContentSelected("cta_budget", if (nudgeDataPresent) "budget_overview" else "budget_intro")
          navigateToHome(NavigationPoint.Destination(nudge = NudgeType.BUDGETING))
        }
        NudgeType.NO_PRODUCTS -> binding.nudgeCard.setOnClickListener {
          navigateToHome(NavigationPoint.Destination(nudge = NudgeType.NO_PRODUCTS))
        }
        NudgeType.OMI -> binding.nudgeCard.setOnClickListener {
          navigateToHome(NavigationPoint.Destination(nudge = NudgeType.OMI))
        }
        NudgeType.INSIGHTS -> binding.nudgeCard.setOnClickListener {
          navigateToHome(NavigationPoint.Destination(nudge = NudgeType.INSIGHTS))
        }
        else -> {
        }
      }
      binding.nudgeCard.apply {
        // Title and body are formatted with the fragment's context before the card is shown.
        titleText = nudge.heading.formatText(requireContext())
        bodyText = nudge.content.formatText(requireContext())
        isVisible = true
      }
    } else {
      binding.nudgeCard.isVisible = false
    }
  }

  internal fun onSolutionCardClicked(type: SolutionType) {
    // Tapping a card removes the need of that type from the budgeting view model.
    budgetingViewModel.removeNeed(type)
  }

  private fun logContentSelected(contentType: String, itemId: String) {
    // Logs a select_content event with the given content type and item id.
    MyRalreRixApplication.analytics.logEvent(
      "select_content",
      Bundle().apply {
        putString("content_type", contentType)
        putString("item_id", itemId)
      }
    )
  }
}
