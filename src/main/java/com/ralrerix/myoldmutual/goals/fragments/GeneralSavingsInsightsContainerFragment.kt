/*
 * Shows general savings insights as tabs: drilldownData, read lazily from the arguments, sets the
 * toolbar title and supplies one page per content group. TabAdapter builds a
 * GeneralSavingsInsightsTabFragment for each position with that group under "tabData", and
 * TabLayoutMediator labels the tabs from the same list, so the number of tabs and their labels
 * stay aligned. With swiping disabled, pages change only through the tabs.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.AnalyticsParams
import app.feedback.ScreenTrackable
import app.fragment.ext.productsViewModel
import app.goals.ui.GeneralSavingsInsightsTabFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGeneralSavingsInsightsContainerBinding
import com.ralrerix.myoldmutual.goals.model.GeneralSavingsDrillDown

class GeneralSavingsInsightsContainerFragment : Fragment(R.layout.fragment_general_savings_insights_container),
    ScreenTrackable {

    override val screenName: String
        get() = "goals_generalSavingsDetails"

    val binding by viewBinding<FragmentGeneralSavingsInsightsContainerBinding>()

    fun onTrackScreen(fragment: Fragment, block: AnalyticsParams.() -> Unit) =
        defaultOnTrackScreenImplementation(fragment, block)

    /**
     * Resolved on first access and then cached; missing arguments throw IllegalStateException and
     * a missing key throws NullPointerException.
     */
    val drilldownData by lazy {
        requireArguments().getParcelable<GeneralSavingsDrillDown>("drilldownData")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        defaultTrackScreen()

        productsViewModel.setToolbarTitle(drilldownData.title)
        productsViewModel.setToolbarTheme(theme = ThemeMode.LIGHT, visible = true)
        productsViewModel.setToolbarAsSmall(isSmall = false, withSubtext = false)
        // Turns off swiping between pages, while selecting a tab still moves the pager.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TabAdapter()
        // Each tab reads its content group's title.
        TabLayoutMediator(binding.contentTab, binding.viewPager) { tab, position ->
            tab.text = drilldownData.contentGroups[position].tabTitle
        }.attach()
    }

    /**
     * Inner so it can read drilldownData, and built on this fragment so the tab fragments follow
     * its lifecycle.
     */
    private inner class TabAdapter : FragmentStateAdapter(this@GeneralSavingsInsightsContainerFragment) {
        override fun getItemCount(): Int {
            return drilldownData.contentGroups.size
        }

        /**
         * Each page gets its own group, so position 1 receives contentGroups[1].
         */
        override fun createFragment(position: Int): Fragment = GeneralSavingsInsightsTabFragment().apply {
            arguments = bundleOf(
                "tabData" to drilldownData.contentGroups[position]
            )
        }
    }

    /** Read by the Java click listener before navigating here. */
    companion object
}
