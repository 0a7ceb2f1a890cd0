/*
 * Shows details for the tier chosen in BenefitsViewModel: a heading, a financial-needs card and a
 * tier-up card, each shown only when the tier supplies its data. Tiers come from
 * BenefitsViewModel, and the user's current and maximum tier come from the RewardsViewModel
 * landing snapshot. onViewCreated sets up the toolbar, picks the qualifying needs by comparing
 * tiers, and groups them into card rows. It then starts the intro animation over the views
 * registered in createAnimators.
 */
package com.ralrerix.myoldmutual.rewards.fragments.benefits

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import markup.toStyledText as toFormattedText
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsTierInformationBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.landing.QualifyingNeed
import com.ralrerix.myoldmutual.rewards.views.InformationCard
import benefits.BenefitsViewModel
import app.feedback.ScreenTrackable
import rewards.viewmodel.RewardsViewModel
import app.animation.StaggeredIntroFragment
import app.fragment.ext.getStyledText
import app.fragment.ext.productsViewModel

class TierInformationFragment : StaggeredIntroFragment(R.layout.fragment_rewards_tier_information),
    DataFetcher,
    ScreenTrackable {

    private val binding: FragmentRewardsTierInformationBinding by viewBinding()

    override val screenName: String = "rewardsBenefits_tierInformation"

    /**
     * Activity-scoped, so this screen reads the tier list and selectedTier that the activity's
     * other fragments have set.
     */
    private val tierViewModel: BenefitsViewModel by activityViewModels()
    private val landingViewModel: RewardsViewModel by activityViewModels()

    /**
     * Gives null if tiersResult.value or its inner value is null; otherwise gives the first tier
     * whose tierNumber equals selectedTier, or null. Each read repeats the search.
     */
    private val selectedTier get() = with(tierViewModel.tiersResult.value) {
        if (this == null) {
            return@with null
        }

        return@with value
    }?.find { tier -> tier.tierNumber == tierViewModel.selectedTier }

    /**
     * Registers the heading, needs card and tier card with introAnimator in that order; the
     * animation starts at the end of onViewCreated.
     */
    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.heading,
            binding.needsCard,
            binding.tierCard
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productsViewModel.setToolbarVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        productsViewModel.updateMenuVisibility(loggedIn = false, topLevel = false)
        // Set before the tier lookup, so the title shows the selected number even when no tier
        // matches.
        productsViewModel.setTitleText(getString(R.string.screenLabel_rewards_tierInformation, tierViewModel.selectedTier))

        binding.heading.text = getStyledText(R.string.rewards_heading_tierInformation)

        // With no matching tier, neither card is filled and introAnimator is never started.
        if (selectedTier == null) {
            return
        }

        val selectedTier = requireNotNull(selectedTier)

        // Throws if the landing snapshot is not loaded yet; its tier and maxTier decide which
        // needs are listed.
        val rewardsInfo = requireNotNull(landingViewModel.landingResult.value?.value?.snapshot)
        val tier = requireNotNull(this.selectedTier)

        // Active tier lists the met needs, a higher or top tier the unmet ones, a lower tier none
        val needsToShow = when {
            tier.tierNumber == rewardsInfo.tier -> tier.qualifyingNeeds.filter { condition -> condition.userHasNeed }
            // Example with user tier 2 and maxTier 4: tier 2 lists met needs, tier 1 lists none,
            // and tiers 3 and 4 list unmet needs.
            tier.tierNumber != rewardsInfo.maxTier && tier.tierNumber <= rewardsInfo.tier -> emptyList()
            else -> tier.qualifyingNeeds.filter { condition -> !condition.userHasNeed }
        }
        // Each row pairs a product category with its need names joined by commas, with categories
        // in first-appearance order; two needs A and B in one category give one row, "A, B".
        val conditions = needsToShow.groupBy { need -> need.productCategory }
            .map { item -> item.key to item.value.joinToString(", ", transform = QualifyingNeed::name) }

        // Handle financial needs card
        val needs = selectedTier.financialNeedsCard
        if (needs != null) {
            binding.needsCard.visibility = View.VISIBLE
            binding.needsCard.heading = needs.heading
            binding.needsCard.description = needs.message.toFormattedText(requireContext()).trim()

            val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
            val bigTextSize = resources.getDimension(R.dimen.text_large)
            val textColor = ContextCompat.getColor(requireContext(), R.color.grey_brownish)
            val smTextSize = resources.getDimension(R.dimen.text_medium)
            // Row values use the large medium-weight font, and descriptions use smaller grey text.
            val cardStyling = InformationCard.RowStyling(rowValueTextSize = bigTextSize, rowValueTypeface = boldTypeface, rowDescriptionTextColor = textColor, rowDescriptionTextSize = smTextSize)

            // conditions is empty for a lower tier, so addRows then receives no rows.
            binding.needsCard.addRows(rows = conditions, rowStyling = cardStyling)

            // Check if button text is set
            if (!needs.buttonText.isNullOrEmpty()) {
                binding.needsCard.showButton(needs.buttonText) { }
            }
        }

        // Handle tier card
        val tierUp = requireNotNull(this.selectedTier).tierUpCard
        // Independent of the needs card, so either, both or neither card may become visible.
        if (tierUp != null) {
            binding.tierCard.visibility = View.VISIBLE
            binding.tierCard.heading = tierUp.heading
            binding.tierCard.description = tierUp.message.toFormattedText(requireContext()).trim()

            // Check if button text is set
            if (!tierUp.buttonText.isNullOrEmpty()) {
                binding.tierCard.showButton(tierUp.buttonText) { }
            }
        }

        // Animate views
        introAnimator.start()
    }
}
