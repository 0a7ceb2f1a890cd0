/*
 * Shows a static "did you know" text page: onViewCreated makes the shared products toolbar visible
 * with a light theme and a fixed title, then fills the heading, subheading and content from the
 * DidYouKnow.Details passed in through createArguments.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.feedback.ScreenTrackable
import app.fragment.ext.productsViewModel
import markup.toSpanned
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsDidYouKnowBinding
import com.ralrerix.myoldmutual.goals.model.drilldown.DidYouKnow

class DidYouKnowFragment : Fragment(R.layout.fragment_goals_did_you_know), ScreenTrackable {

    override val screenName: String
        get() = "goals_funeralCostInfo"

    private val binding by viewBinding<FragmentGoalsDidYouKnowBinding>()

    fun onTrackScreen(fragment: Fragment, block: AnalyticsParams.() -> Unit) =
        defaultOnTrackScreenImplementation(fragment, block)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        defaultTrackScreen()

        productsViewModel.setToolbarVisible(true)
        productsViewModel.setToolbarTheme(theme = ThemeMode.LIGHT, visible = true)
        productsViewModel.setToolbarAsSmall(isSmall = false, withSubtext = false)
        // The title comes from a string resource rather than from the details, so it is the same
        // for every item.
        productsViewModel.setToolbarTitle(getString(R.string.screenLabel_goals_didYouKnow))

        // Nothing here throws on missing data: absent arguments, details or any single field just
        // leave that TextView's text null.
        val details = arguments?.getParcelable<DidYouKnow.Details>("didYouKnowDetails")
        binding.heading.text = details?.heading?.toSpanned(requireContext())
        binding.subheading.text = details?.subHeading?.toSpanned(requireContext())
        binding.content.text = details?.content?.toSpanned(requireContext())
    }

    companion object {
        /**
         * Stores the details under the key that onViewCreated reads back.
         */
        fun createArguments(details: DidYouKnow.Details): Bundle = bundleOf(
            "didYouKnowDetails" to details
        )
    }
}
