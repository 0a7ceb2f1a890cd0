/*
 * Shows a goal's assumptions page: onViewCreated reads a GoalAssumptionsPage and a benchmark flag
 * from the Bundle built by createArguments, configures the shared products toolbar, and fills the
 * heading, one section view per assumption section and two optional cards. createAnimators
 * registers the heading, the section container and the details-not-right card with introAnimator,
 * which onResume starts. The adviser card is shown only when the page carries one, and its click
 * listener receives the benchmark flag.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.animation.StaggeredIntroFragment
import app.feedback.ScreenTrackable
import app.fragment.ext.productsViewModel
import app.goals.ui.AdviserCardClickListener
import app.goals.ui2.GoalsAssumptionsSectionView
import app.listeners.ScreenClickListener
import markup.toSpanned
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsAssumptionsDetailsBinding
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalAssumptionsPage

class AssumptionsDetailsFragment : StaggeredIntroFragment(R.layout.fragment_goals_assumptions_details),
    ScreenTrackable {

    override val screenName: String
        get() = "goals_assumptionDetails"

    private val binding by viewBinding<FragmentGoalsAssumptionsDetailsBinding>()

    // region Animation
    override fun createAnimators() {
        // Only these three views take part in the staggered intro; the adviser card appears
        // without it.
        animateViews(
            introAnimator,
            binding.heading,
            binding.assumptionsSections,
            binding.detailsNotRightCard
        )
    }
    // endregion

    fun onTrackScreen(fragment: Fragment, block: AnalyticsParams.() -> Unit) =
        defaultOnTrackScreenImplementation(fragment, block)

    override fun onResume() {
        super.onResume()
        // Started on every resume, not only the first, after createAnimators has supplied the
        // views.
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultTrackScreen()

        // Both values are written by createArguments; a missing page stops with
        // IllegalArgumentException instead of showing an empty screen.
        val page = arguments?.getParcelable<GoalAssumptionsPage>("assumptionsPage")
            ?: throw IllegalArgumentException("Required value was null.")
        // getBoolean yields false for an absent key, so this throws only when the arguments Bundle
        // itself is null.
        val isBenchmarked = arguments?.getBoolean("isBenchmarked")
            ?: throw IllegalArgumentException("Required value was null.")
        productsViewModel.setToolbarTitle(page.title)
        productsViewModel.setToolbarTheme(theme = ThemeMode.LIGHT, visible = true)
        productsViewModel.setToolbarAsSmall(isSmall = false, withSubtext = false)

        val context = requireContext()
        binding.heading.text = page.heading.toSpanned(context)
        // Sections are added in list order, each as a new GoalsAssumptionsSectionView; an empty
        // list leaves the container without children.
        page.assumptionsSections.forEach { section ->
            binding.assumptionsSections.addView(GoalsAssumptionsSectionView(context).apply {
                setHeading(section.title.toSpanned(context))
                setContent(section.content.toSpanned(context))
            })
        }

        // The card is made visible only when the page has one; its description is converted from
        // markup and then to a plain String, so styling spans are dropped.
        page.detailsNotRightCard?.let { card ->
            binding.detailsNotRightCard.bindCard(
                icon = null,
                heading = card.title,
                content = card.description.toSpanned(requireContext()).toString(),
                buttonLabel = card.buttonLabel
            )
            binding.detailsNotRightCard.setButtonOnClickListener(
                ScreenClickListener(this@AssumptionsDetailsFragment)
            )
            binding.detailsNotRightCard.isVisible = true
        }

        // Without adviser data the card keeps its layout visibility; with it, the benchmark flag
        // travels to AdviserCardClickListener.
        page.adviserCard?.let { card ->
            binding.adviserInitials.text = card.initials
            binding.adviserName.text = card.adviserName
            binding.adviserCard.isVisible = true
            binding.adviserCard.setOnClickListener(
                AdviserCardClickListener(this@AssumptionsDetailsFragment, isBenchmarked)
            )
        }
    }

    companion object {
        private val TAG = AssumptionsDetailsFragment::class.simpleName

        /**
         * Builds the Bundle that onViewCreated reads, so these two key strings must match the ones
         * used there.
         */
        fun createArguments(
            assumptionsPage: GoalAssumptionsPage,
            isBenchmarked: Boolean
        ): Bundle = bundleOf(
            "assumptionsPage" to assumptionsPage,
            "isBenchmarked" to isBenchmarked
        )
    }
}
