/*
 * Displays rewards promotions in a ViewPager2 with one tab per promotion type, driven by the
 * activity-scoped view model. onViewCreated installs the pager adapter and tab mediator, then
 * starts a collector that feeds viewModel.landingResult to stateObserver on the view lifecycle.
 * Each emission rebuilds promotionTabs, the mutable list the adapter reads for its count and
 * pages, then notifies the adapter and moves to the tab matching viewModel.promotionType. The list
 * must be changed before the adapter is notified.
 */
package com.ralrerix.myoldmutual.rewards.fragments.promotions

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsPromotionsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import app.fragment.ext.addIf
import app.fragment.ext.productsViewModel
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.rewards.listeners.PromotionTabSelectedListener
import app.rewards.listeners.PromotionsTabFragment
import app.rewards.listeners.RewardsListener
import app.interop.createCombinedLiveData
import promotions.PromotionTab
import app.result.ResourceObserver
import app.ui2.TabFontSwitcher
import app.rewards.promotions.PromotionViewModel

/**
 * Shows the rewards promotions, grouped into a tab per promotion type.
 */
class PromotionsFragment : Fragment(R.layout.fragment_rewards_promotions), DataFetcher, ScreenTrackable {

    override val screenName: String = "rewardsPromotions_landing"

    /**
     * Scoped to the host activity, so its promotionType, which picks the opening tab, is shared
     * with that activity's other fragments.
     */
    val viewModel: PromotionViewModel by activityViewModels()
    val binding by viewBinding<FragmentRewardsPromotionsBinding>()

    /**
     * Upon receiving promotions data, organise the incoming promotions into their coordinating
     * tab, and then selects the tab of the view model's promotion type.
     */
    private val stateObserver = ResourceObserver<PromotionsLanding> {

        val landingPromotions = it.requireValue().promotions
        // Cleared first so that a repeated emission replaces the tabs instead of appending
        // duplicates.
        promotionTabs.clear()
        // Types are walked in enum declaration order, so tab order follows the enum rather than
        // the order of the incoming promotions.
        enumValues<PromotionType>().forEach { type ->
            val tab = PromotionTab(
                type = type,
                promotions = landingPromotions.filter { card -> card.promotionType == type }
            )
            promotionTabs.addIf(tab, PromotionTab::hasContent)
        }

        // With the safe call, nothing is notified while no adapter is set; the adapter re-reads
        // promotionTabs for its size.
        binding.viewPager.adapter?.notifyDataSetChanged()

        // indexOfFirst yields -1 when no tab has the requested type. Example: if tabs were built
        // for types A and C only, requesting C gives index 1 and requesting B gives -1, so no tab
        // is selected.
        val requestedTabIndex = promotionTabs.indexOfFirst { it.type == viewModel.promotionType }
        if (requestedTabIndex != -1 && promotionTabs[requestedTabIndex].type == viewModel.promotionType) {
            // doOnLayout defers the selection until the view is laid out, or runs it at once if
            // layout is done; tab layout and pager are moved separately.
            binding.promotionsTabLayout.doOnLayout {
                binding.promotionsTabLayout.getTabAt(requestedTabIndex)?.select()
            }
            binding.viewPager.doOnLayout {
                binding.viewPager.setCurrentItem(requestedTabIndex, true)
            }
        }

        tabsInitialised = true
    }

    var tabsInitialised = false

    /**
     * Promotion tabs backing the view pager.
     */
    @JvmField var promotionTabs = mutableListOf<PromotionTab>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(this)
        productsViewModel.setToolbarVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        productsViewModel.updateMenuVisibility(false, false)
        // No promotion's title is left behind on the list.
        productsViewModel.setTitleText(null)

        // The collector's constructor reads viewLifecycleOwner, which exists only once the view is
        // created, so it is built here rather than as a field.
        PromotionsStateCollector().onFetchEnd()
        binding.viewPager.requestDisallowInterceptTouchEvent(true)
        binding.viewPager.adapter = PromotionsPagerAdapter()

        // attach keeps tab layout and pager selection in step; RewardsListener(this) is the
        // strategy that configures each tab.
        TabLayoutMediator(
            binding.promotionsTabLayout,
            binding.viewPager,
            RewardsListener(this)
        ).attach().also {
            binding.promotionsTabLayout.addOnTabSelectedListener(
                TabFontSwitcher(
                    requireContext(),
                    R.font.montserrat_medium,
                    R.font.montserrat_regular
                )
            )
            binding.promotionsTabLayout.addOnTabSelectedListener(PromotionTabSelectedListener(this))
        }
    }

    /**
     * Pager adapter creating one tab fragment per promotion tab.
     */
    private inner class PromotionsPagerAdapter : FragmentStateAdapter(this@PromotionsFragment) {

        /**
         * Passes the promotion tab over to the generated tab fragment.
         */
        override fun createFragment(position: Int): Fragment {
            // position stays in bounds because getItemCount reports promotionTabs.size.
            return PromotionsTabFragment.newInstance(promotionTabs[position])
        }

        override fun getItemCount() = promotionTabs.size
    }

    /**
     * Observes the promotions landing result.
     */
    private inner class PromotionsStateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        stateObserver.createCombinedLiveData(viewModel.landingResult)
    )
}
