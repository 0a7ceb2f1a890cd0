/*
 * Builds a goal details screen from the Drilldown stored in the fragment arguments under
 * "drilldown". It sets the toolbar through the shared productsViewModel, sizes and fills a goal
 * graph, and fills optional cards inside a MotionLayout. Each optional card is made visible in the
 * constraint sets only when its section is present. Whether the nudge card shows depends on two
 * user preferences, and the result is kept in nudgeShown so that onStart and onIntroEnd jump to
 * the matching transition. The scroll listener exists only between onResume and onPause, and card
 * buttons share GoalDetailsClickListener, told apart by an integer index.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnLayout
import androidx.core.widget.TextViewCompat
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsGoalDetailsBinding
import com.ralrerix.myoldmutual.goals.model.drilldown.Drilldown
import com.ralrerix.myoldmutual.goals.views.GoalGraphView
import com.ralrerix.myoldmutual.home.views.TableRowView
import app.fragment.ext.getContentHeight
import app.fragment.ext.getStyledText
import app.fragment.ext.productsViewModel
import app.fragment.ext.setEndPaddingIfTruncated
import app.interop.getFormattedTextMarkup
import app.interop.setViewVisibilityInSets
import app.interop.toHexColorString
import app.animation.StaggeredIntroFragment
import app.goals.ui.ContactAdviserFunction
import app.goals.ui.DismissNudgeCardAction
import app.goals.ui.GoalDetailsClickListener
import app.goals.ui.OpenAssumptionsAction
import app.ui.cards.ScrollStatusBarListener
import markup.parseMarkup
import app.feedback.ScreenTrackable
import app.feedback.UserPreferences
import app.ui.setPaddingDimens
import kotlin.reflect.KFunction

class GoalDetailsFragment :
        StaggeredIntroFragment(R.layout.fragment_goals_goal_details), ScreenTrackable, UserPreferences {

    // The generated bind() of the binding class is looked up by reflection
    @Suppress("UNCHECKED_CAST")
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentGoalsGoalDetailsBinding> =
        FragmentViewBindingDelegate(
            FragmentGoalsGoalDetailsBinding::class.members.firstOrNull { it.name == "bind" }
                    as? KFunction<FragmentGoalsGoalDetailsBinding>
                    ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
        )
    /**
     * The bind lookup runs in the property initializer, so a binding class without a bind member
     * fails when the fragment is constructed, not on first access to binding.
     */
    val binding: FragmentGoalsGoalDetailsBinding by bindingDelegate

    override val screenName: String = "goals_goalDetails"

    /**
     * Resolved once on first access; requireArguments throws if the fragment has no arguments, and
     * requireNotNull throws if the "drilldown" key is absent or null.
     */
    val drilldown: Drilldown by lazy { requireNotNull(requireArguments().getParcelable<Drilldown>("drilldown")) }

    /**
     * Kept so that onPause removes the same listener instance that onResume added; it is null
     * whenever the fragment is not resumed.
     */
    private var scrollListener: ScrollStatusBarListener? = null

    /**
     * Written in onViewCreated and stays false until then.
     */
    private var nudgeShown: Boolean = false

    /**
     * Selects a transition and calls setProgress(1f, 0f), which places the layout at the end state
     * of that transition with zero velocity rather than animating to it.
     */
    private fun transitionTo(transitionId: Int) = with(binding) {
        motionLayout.setTransition(transitionId)
        motionLayout.setProgress(1f, 0f)
    }

    /**
     * With the nudge card showing, the layout ends on transition_intro_start; otherwise it ends on
     * transition_start_end, which is the same choice made in onStart.
     */
    override fun onIntroEnd() = transitionTo(if (nudgeShown) R.id.transition_intro_start else R.id.transition_start_end)

    /**
     * Every view that takes part in the intro animation has to be listed here, so adding a card to
     * the layout means adding it to this call as well.
     */
    override fun createAnimators() = animateViews(
            introAnimator,
            binding.goalGraph,
            binding.faqMessage,
            binding.nudgeCard,
            binding.assumptionsCard,
            binding.coverAmountDetailsCard,
            binding.additionalLivesCoveredCard,
            binding.didYouKnowCard,
            binding.detailsNotRightCard,
            binding.reviewDateContainer,
            binding.goalStatusTitle,
            binding.goalStatusDescription
        )

    override fun onStart() {
        super.onStart()
        // This repeats the transition choice from onIntroEnd, so a fragment that is started again
        // comes back in the same layout state as after its intro.
        transitionTo(if (nudgeShown) R.id.transition_intro_start else R.id.transition_start_end)
    }

    override fun onResume() {
        super.onResume()

        // A new listener is created on each resume and ties scroll position in scrollView to the
        // top background pattern and the view model.
        scrollListener = ScrollStatusBarListener(
            productsViewModel,
            binding.scrollView,
            binding.topBackgroundPatternContainer
        )

        with(binding.scrollView.viewTreeObserver) {
            addOnScrollChangedListener(scrollListener)
        }

        // The intro animator is started on every resume, not only on the first one.
        introAnimator.start()
    }

    override fun onPause() {
        super.onPause()

        with(binding.scrollView.viewTreeObserver) {
            removeOnScrollChangedListener(scrollListener)
        }

        // Clearing the field releases the listener's references to the views while the fragment is
        // paused.
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackCurrentScreen()

        // Shows the toolbar, applies dark styling with animation, hides the help and info menu
        // items, and uses the goal name as the title.
        productsViewModel.apply {
            setToolbarVisible(visible = true)
            applyStyling(mode = ThemeMode.DARK, animate = true)
            updateMenuVisibility(showHelp = false, showInfo = false)
            setTitleText(drilldown.goalName)
        }

        // The graph takes at least 45% of the content height including the tab bar, e.g. 2000 px
        // gives a 900 px graph, and grows to show all its rows on a short window.
        val percentOfContentHeight = 0.45f

        val graphHeight =
                (getContentHeight(includeTabBar = true) * percentOfContentHeight)
                        .toInt()

        // The extension below sets the graph to WRAP_CONTENT in every constraint set and uses this
        // value as its minimum height.
        binding.adjustConstraintSetGoalGraphHeight(graphHeight)

        with(drilldown) {
            // The graph takes goal, shortfall, excess and cover from snapshot.graph, and its
            // additional info handler opens the assumptions.
            binding.goalGraph.setData(
                GoalGraphView.GraphData(
                    goal = snapshot.graph.goal,
                    goalType = goalType,
                    shortfall = snapshot.graph.shortfall,
                    excess = snapshot.graph.excess,
                    cover = snapshot.graph.cover,
                    status = snapshot.status,
                    insuredDependantFirstName = snapshot.insuredDependantFirstName,
                    leftFooterTitle = snapshot.leftFooterTitle,
                    leftFooterDescription = snapshot.leftFooterDescription,
                    additionalInfoEventHandler = OpenAssumptionsAction(this@GoalDetailsFragment)
                )
            )

            // When goalStatus.title is null, the first format argument becomes the status colour
            // as a hex string; the status label is the second argument in either case.
            binding.goalStatusTitle.setText(
                getFormattedTextMarkup(
                    requireContext(),
                    R.string.goalStatus_title,
                    drilldown.goalStatus.title ?: snapshot.status.getColor(requireContext()).toHexColorString(),
                    snapshot.status.getLabel(requireContext())
                )
            )

            goalStatus.description.also { description ->
                binding.goalStatusDescription.setText(description)
            }
        }

        //Set rewards Nudge card
        binding.nudgeCard.apply {
            // The nudge card text is filled even when the card is hidden further down.
            setActionText(resources.getString(R.string.button_contactUs))
            setTitleText(drilldown.rewardsNudge.title)
            setMessageText(drilldown.rewardsNudge.description.parseMarkup(context))
        }

        // Each assumption is destructured into title and description and becomes a row with no
        // value and no separator; a null section leaves the card hidden.
        drilldown.assumptionsSection?.let { assumptionsSection ->
            val assumptions = assumptionsSection.assumptions.map { (title, description) ->
                TableRowView(requireContext()).apply {
                    setHasSeparator(false)
                    setRowValues(key = title, value = null, description = description, valueDescription = null)
                }
            }

            // Visibility goes through the MotionLayout constraint sets, because each set carries
            // its own visibility and applying a transition would otherwise override a plain view
            // change.
            binding.motionLayout.setViewVisibilityInSets(binding.assumptionsCard, isVisible = true)
            binding.assumptionsCard.setHeadingText(assumptionsSection.title)
            binding.assumptionsCard.addItems(assumptions)
        }

        // The card lists the section description first, followed by one detail row per product.
        val coverAmountDetailsCardItems = mutableListOf<View>().apply {
            add(
                AppCompatTextView(requireContext()).apply {
                    text = drilldown.productSection.description
                    TextViewCompat.setTextAppearance(this, R.style.tableDescriptionTextAppearance)
                    setPaddingDimens(
                        bottom = R.dimen.margin_large
                    )
                    // Truncation can only be measured once the view has been laid out, which is
                    // why the small end padding is applied in doOnLayout.
                    doOnLayout {
                        setEndPaddingIfTruncated(targetPaddingEndRes = R.dimen.margin_small)
                    }
                }
            )

            addAll(drilldown.productSection.products.map { (name, value, valueDescription) ->
                createDetailCard(name, value.decoratedValue, valueDescription)
            })
        }

        with(binding.coverAmountDetailsCard) {
            // Indices in this file are 0 for details-not-right, 1 for cover amount, 2 for
            // did-you-know and 3 for the FAQ prompt.
            setButtonOnClickListener(GoalDetailsClickListener(this@GoalDetailsFragment, 1))
            setHeadingText(drilldown.productSection.title)
            addViews(coverAmountDetailsCardItems)
        }

        // When the section is present, the card collapses to at most 4 rows; a null section leaves
        // the card hidden.
        drilldown.livesCoveredSection?.let { livesCoveredSection ->
            binding.additionalLivesCoveredCard.setMaxCollapsedItemCount(4)
            val livesCoveredItems = livesCoveredSection.livesCovered.map { (name, value, valueDescription) ->
                createDetailCard(name, value.decoratedValue, valueDescription)
            }

            binding.motionLayout.setViewVisibilityInSets(binding.additionalLivesCoveredCard, isVisible = true)
            binding.additionalLivesCoveredCard.setHeadingText(livesCoveredSection.title)
            binding.additionalLivesCoveredCard.setSubheadingText(livesCoveredSection.description)
            binding.additionalLivesCoveredCard.setFooterText(livesCoveredSection.disclaimer)
            binding.additionalLivesCoveredCard.addItems(livesCoveredItems)
        }

        drilldown.didYouKnowCard?.let { card ->
            binding.motionLayout.setViewVisibilityInSets(binding.didYouKnowCard, isVisible = true)
            binding.didYouKnowCard.bindCard(
                headingText = card.title,
                bodyText = card.description.parseMarkup(requireContext()).toString(),
                buttonText = card.buttonTitle
            )
            // Inside this let block, this still refers to the fragment, because the lambda
            // parameter is named card.
            binding.didYouKnowCard.setButtonOnClickListener(GoalDetailsClickListener(this, 2))
        }

        drilldown.detailsNotRightCard?.let { card ->
            binding.motionLayout.setViewVisibilityInSets(binding.detailsNotRightCard, isVisible = true)
            binding.detailsNotRightCard.bindCard(
                headingText = card.title,
                bodyText = card.description.parseMarkup(requireContext()).toString(),
                buttonText = card.buttonTitle
            )
            binding.detailsNotRightCard.setButtonOnClickListener(GoalDetailsClickListener(this, 0))
        }

        // An empty list leaves the review date container hidden; each row takes the value of the
        // first item whose description equals the row's own description, or null when no item
        // matches.
        with(drilldown.reviewDates.items) {
            if (isNotEmpty()) {
                binding.motionLayout.setViewVisibilityInSets(binding.reviewDateContainer, isVisible = true)
                binding.goalReviewDate.setValue(
                    firstOrNull { item ->
                        item.description == binding.goalReviewDate.description
                    }?.value
                )
                binding.lastUpdatedDate.setValue(
                    firstOrNull { item ->
                        item.description == binding.lastUpdatedDate.description
                    }?.value
                )
            }
        }

        // A missing preference counts as "show"
        val showNudgeCard =
                (getUserPreference("showNudgeCard_goalDetails")?.toBoolean() ?: true) &&
                        (getUserPreference("goal_" + drilldown.goalName.hashCode())?.toBoolean() ?: true)

        // The nudge card shows only if neither the global key nor the per-goal key, "goal_" plus
        // the hash code of the goal name, reads as false; toBoolean accepts only "true" in any
        // case, so a stored "yes" hides the card.
        nudgeShown = showNudgeCard

        if (showNudgeCard) {
            binding.nudgeCard.setCardClickListener(ContactAdviserFunction(this@GoalDetailsFragment))
            binding.nudgeCard.setDismissButtonClickListener(DismissNudgeCardAction(this@GoalDetailsFragment))
        } else {
            // This jumps straight to the no-nudge end state and hides the card in every constraint
            // set.
            transitionTo(R.id.transition_start_end)
            binding.motionLayout.setViewVisibilityInSets(binding.nudgeCard, isVisible = false)
        }

        // Empty or whitespace-only FAQ text falls back to the styled resource prompt.
        binding.faqMessage.text = if (drilldown.snapshot.faqText.isBlank()) {
            getStyledText(R.string.goalsDetail_faq_prompt)
        } else {
            drilldown.snapshot.faqText.parseMarkup(requireContext())
        }

        binding.faqPrompt.setOnClickListener(GoalDetailsClickListener(this, 3))
    }

    /**
     * For each constraint set that getConstraintSet returns, the extension sets the graph height
     * to WRAP_CONTENT, applies the graph's minimum height, applies that set to the layout, clears
     * the current set and requests a layout pass; map serves only to iterate, and its result is
     * discarded.
     */
    private fun FragmentGoalsGoalDetailsBinding.adjustConstraintSetGoalGraphHeight(height: Int) {
        val motionLayout = motionLayout
        val goalGraphView = goalGraph
        motionLayout.constraintSetIds.map { constraintSetId ->
            motionLayout.getConstraintSet(constraintSetId)?.apply {
                // WRAP_CONTENT lets the graph grow past the minimum height when its rows need more
                // room.
                getConstraint(goalGraphView.id).layout.mHeight = androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
                goalGraphView.minHeight = height
                applyTo(motionLayout)
                motionLayout.setConstraintSet(null)
                motionLayout.requestLayout()
            }

        }
    }

    /**
     * Builds the END_DOMINANT rows used for products and lives covered, with padding added when
     * content wraps and a separator unless one is turned off.
     */
    fun createDetailCard(
        name: String,
        value: String,
        valueDescription: String?,
        hasSeparator: Boolean = true
    ): TableRowView {
        return TableRowView(
            requireContext(),
            null,
            TableRowView.RowBehaviour.END_DOMINANT
        ).apply {
            setAddPaddingWhenWrapping(true)
            setHasSeparator(hasSeparator)
            setRowValues(
                key = name,
                value = value,
                valueDescription = valueDescription
            )
        }
    }

    companion object
}
