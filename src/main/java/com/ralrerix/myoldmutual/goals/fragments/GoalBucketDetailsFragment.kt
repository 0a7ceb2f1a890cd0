/*
 * Reads a GoalCard from the fragment arguments, switches the shared products view model to a
 * visible dark toolbar titled with the card, and builds the screen from the card's active goal
 * summaries. Summaries with no goals are dropped and the rest are sorted by descending status
 * ordinal. That one list feeds the heading count, a row of bucket indicator cards in the snapshot
 * container, one themed section per summary, and an analytics event. Indicator views kept from an
 * earlier bind are removed from the snapshot container before new ones are added.
 */
package com.ralrerix.myoldmutual.goals.fragments

import analytics.putInt
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.ContextThemeWrapper
import android.view.View
import com.ralrerix.commonui.view.ViewFactory
import app.animation.ThemedFragment
import app.goals.ui.BucketIndicatorMapper
import app.goals.ui.GoalDetailsAccentMapper
import app.goals.ui.GoalDrilldownSummaryBinder
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsGoalBucketDetailsBinding
import com.ralrerix.myoldmutual.goals.model.GoalCard
import com.ralrerix.myoldmutual.goals.model.GoalDrilldownSummary
import com.ralrerix.myoldmutual.goals.model.GoalStatus
import app.fragment.ext.getFormattedQuantityText
import app.fragment.ext.productsViewModel
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.feedback.ScreenTrackable

/**
 * Shows the active goals of a goal card grouped by status and logs their counts.
 */
class GoalBucketDetailsFragment :
    ThemedFragment(R.layout.fragment_goals_goal_bucket_details, R.style.AppTheme_Dark),
    ScreenTrackable {

    private val binding by viewBinding<FragmentGoalsGoalBucketDetailsBinding>()

    /**
     * Resolved on first use, so the arguments must already hold a GoalCard under
     * SARGUMENT_GOAL_CARD; requireArguments throws when there are no arguments and requireNotNull
     * throws when the key is absent.
     */
    private val goalCard: GoalCard by lazy {
        requireNotNull(requireArguments().getParcelable<GoalCard>(SARGUMENT_GOAL_CARD))
    }

    /**
     * Holds the indicator views returned by the last bind so the next bind can take them out of
     * the snapshot container; it starts empty, so the first pass removes nothing.
     */
    private var cardViews: List<View> = emptyList()

    override val screenName = "goals_goalBucketDetails"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        productsViewModel.setToolbarVisible(true)
        productsViewModel.setTheme(ThemeMode.DARK, animated = true)
        productsViewModel.updateMenuVisibility(false, false)
        productsViewModel.setTitle(goalCard.title)

        // Summaries with a zero count are left out of the heading, the cards, the sections and the
        // analytics lookups alike.
        val subSections = goalCard.activeGoals
            .filter { it.goalCount() > 0 }
            .sortedWith(GoalDrilldownComparator())

        // For example, counts of 3, 0 and 2 leave two summaries after the filter and a total of 5,
        // which is passed both as the plural quantity and as the format argument.
        val totalGoalCount = subSections.sumOf { subSection -> subSection.goalCount() }

        // Style the heading
        val headingText = getFormattedQuantityText(
            R.plurals.goals_activeGoals_bolded,
            totalGoalCount,
            totalGoalCount,
        )

        val heading = SpannableString.valueOf(headingText).apply {
            val sizeLarge = resources.getDimensionPixelSize(R.dimen.text_xx_large)
            val spanSmall = AbsoluteSizeSpan(sizeLarge)

            // The span covers the text before the first space, which is the count in a heading
            // like "5 active goals". The formatted string must contain a space, because indexOf
            // returns -1 otherwise and setSpan rejects that end.
            val spaceIndex = indexOf(' ')
            setSpan(spanSmall, 0, spaceIndex, 0)
        }

        binding.goalsHeading.text = heading

        resources
            .getDimensionPixelSize(R
                .dimen
                .goalsStatus_indicator_width_small)
            .let { indicatorWidth ->
                val padding = resources
                    .getDimensionPixelSize(R
                        .dimen
                        .margin_medium)

                // Add heading bucket cards
                val drilldownBinder = ViewFactory(
                    requireActivity(),
                    BucketIndicatorMapper(this, indicatorWidth, padding),
                )

                cardViews.forEach { view ->
                    binding.goalSnapshot.removeView(view)
                }

                // The returned views are stored so they can be removed on the next pass.
                cardViews = drilldownBinder.bindItems(
                    subSections,
                    binding.goalSnapshot,
                    DimensionConverter(bottom = R.dimen.margin_small),
                    null,
                )

                // Add each sub-section
                val noGoalsType = goalCard.bucket

                // Views created from this wrapped context take their styling from
                // AppTheme_GoalCard.
                val contractCardTheme = ContextThemeWrapper(
                    requireContext(),
                    R.style.AppTheme_GoalCard
                )

                // The cards inside a section differ from the sections only in their end margin:
                // margin_small here and margin_large below.
                val contractCardMargins = CardMargins(
                    start = DimensionConverter.resolve(contractCardTheme, -1),
                    top = DimensionConverter.resolve(contractCardTheme, -1),
                    end = DimensionConverter.resolve(contractCardTheme, R.dimen.margin_small),
                    bottom = DimensionConverter.resolve(contractCardTheme, -1),
                )

                val subSectionMargins = CardMargins(
                    start = DimensionConverter.resolve(contractCardTheme, -1),
                    top = DimensionConverter.resolve(contractCardTheme, -1),
                    end = DimensionConverter.resolve(contractCardTheme, R.dimen.margin_large),
                    bottom = DimensionConverter.resolve(contractCardTheme, -1),
                )

                // Renders the individual goal entries, with the accent chosen from the card's
                // bucket.
                val accountBinder = ViewFactory(
                    contractCardTheme,
                    GoalDetailsAccentMapper(
                        context = contractCardTheme,
                        bucket = noGoalsType,
                    ),
                )

                // For each summary, fills one section using accountBinder for its goals and
                // contractCardMargins for their spacing.
                val goalDetailMapper = GoalDrilldownSummaryBinder(
                    context = contractCardTheme,
                    contractGoalsBinder = accountBinder,
                    listMargins = contractCardMargins,
                )

                // Inflates view_contract_cards_section once per summary into sectionsContainer.
                val binder = ViewFactory(
                    contractCardTheme,
                    R.layout.view_contract_cards_section,
                    goalDetailMapper,
                )

                binder.bindItems(
                    subSections,
                    binding.sectionsContainer,
                    subSectionMargins,
                )
            }

        // Logged every time onViewCreated runs, using the same filtered list that drives the UI.
        MyRalreRixApplication.globals.firebaseAnalytics.logEvent(
            EVENT_BUCKET_SUMMARY,
        ) {
            param("content_type", goalCard.bucket.name)

            // A count parameter is added only when a summary with that status survived the filter,
            // so a status with zero goals is omitted rather than logged as 0. find returns only
            // the first summary with that status.
            subSections.find { subSection -> subSection.status == GoalStatus.ON_TRACK }
                ?.let { goals ->
                    putInt(PARAM_ON_TRACK, goals.goalCount())
                }

            subSections.find { subSection -> subSection.status == GoalStatus.SLIGHTLY_BEHIND }
                ?.let { goals ->
                    putInt(PARAM_SLIGHTLY_BEHIND, goals.goalCount())
                }

            subSections.find { subSection -> subSection.status == GoalStatus.NOT_ON_TRACK }
                ?.let { goals ->
                    putInt(PARAM_NOT_ON_TRACK, goals.goalCount())
                }
        }

    }

    // Orders sub-sections by descending status ordinal
    private class GoalDrilldownComparator : Comparator<GoalDrilldownSummary> {
        override fun compare(
            a: GoalDrilldownSummary,
            b: GoalDrilldownSummary
        ): Int {
            // Swapping b and a gives descending order, so summaries with ordinals 0 and 2 are
            // shown with the ordinal 2 summary first.
            return compareValues(b.status.ordinal, a.status.ordinal)
        }
    }

    companion object {
        /**
         * Callers put the GoalCard parcelable under this key in the fragment arguments.
         */
        const val SARGUMENT_GOAL_CARD = "goalCard"
        private const val EVENT_BUCKET_SUMMARY = "goals_bucket_summary"
        private const val PARAM_ON_TRACK = "bucket_count_on_track"
        private const val PARAM_SLIGHTLY_BEHIND = "bucket_count_slightly_behind"
        private const val PARAM_NOT_ON_TRACK = "bucket_count_not_on_track"
    }
}
