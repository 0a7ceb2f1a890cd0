/*
 * Shows a rainy-day savings drill-down taken from the "drilldownData" argument: a guidance card,
 * toolbar settings pushed to the shared products view model, and a ViewPager2 carousel of slide
 * fragments with a progress indicator. The argument is read once, lazily, while the slide list is
 * rebuilt and sorted by priority on every read. The adapter and the offscreen page limit both use
 * that sorted order. Each page becomes a RainyDaySavingsSlideFragment that receives its slide and
 * its index through its arguments.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.goals.ui.RainyDayPageChangeListener
import app.goals.ui.RainyDaySavingsSlideFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRainyDaySavingsCarouselContainerBinding
import com.ralrerix.myoldmutual.goals.model.RainyDaySavingsCarouselItem
import com.ralrerix.myoldmutual.goals.model.RainyDaySavingsDrillDown
import app.fragment.ext.productsViewModel
import kotlin.reflect.full.functions
import app.listeners.DispatchingClickListener
import kotlin.reflect.KFunction
import app.feedback.ScreenTrackable

class RainyDaySavingsContainerFragment :
    Fragment(R.layout.fragment_rainy_day_savings_carousel_container), ScreenTrackable {

    // The binding is created through the generated static "bind" function of the binding class
    private val binding: FragmentRainyDaySavingsCarouselContainerBinding by FragmentViewBindingDelegate<FragmentRainyDaySavingsCarouselContainerBinding>(
        FragmentRainyDaySavingsCarouselContainerBinding::class.functions.find { it.name == "bind" } as? KFunction<FragmentRainyDaySavingsCarouselContainerBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName: String = "goals_rainydaySavingsDetails"

    /**
     * Throws if the fragment has no arguments or the "drilldownData" entry is missing, so the
     * fragment must be created with that bundle.
     */
    private val drilldownData: RainyDaySavingsDrillDown by lazy {
        requireArguments().getParcelable<RainyDaySavingsDrillDown>("drilldownData")!!
    }

    /**
     * Sorted afresh on every access; sortedWith is stable, so items of equal priority keep their
     * drilldown order, and priorities 3, 1, 2 come out as 1, 2, 3.
     */
    private val carouselItems: List<RainyDaySavingsCarouselItem>
        get() = drilldownData.rainyDaySavingsCarouselItems.sortedWith(CarouselItemComparator())

    /** The slides in carousel order. */
    internal val slides: List<RainyDaySavingsCarouselItem> get() = carouselItems

    class CarouselItemComparator : Comparator<RainyDaySavingsCarouselItem> {
        override fun compare(o1: RainyDaySavingsCarouselItem, o2: RainyDaySavingsCarouselItem): Int {
           return compareValues(o1.priority, o2.priority)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Destructuring takes the card's first three components, so heading, content and action
        // label depend on the card's declared property order.
        val (heading, content, actionLabel) = drilldownData.tipsAndInsightsAdviserCard
        binding.guidanceCard.bindCard(
            heading,
            content,
            actionLabel,
            null
        )
        binding.guidanceCard.setButtonOnClickListener(DispatchingClickListener(this, drilldownData.tipsAndInsightsAdviserCard))

        productsViewModel.setToolbarTitle(drilldownData.toolbarTitle)
        productsViewModel.setToolbarTheme(ThemeMode.LIGHT, true)
        productsViewModel.setToolbarOptions(false, false)

        binding.viewPager.apply {
            offscreenPageLimit = pageLimitFor(carouselItems)
            adapter = CarouselAdapter()
        }
        binding.viewPager.registerOnPageChangeCallback(RainyDayPageChangeListener(this))
        binding.progressIndicator.setViewPager2(binding.viewPager)
    }

    inner class CarouselAdapter : FragmentStateAdapter(this@RainyDaySavingsContainerFragment) {
        override fun getItemCount(): Int {
            return carouselItems.size
        }

        /**
         * Position indexes the sorted list, so page 0 is the lowest-priority item; bundleOf throws
         * IllegalArgumentException if the slide is not a type a Bundle can hold.
         */
        override fun createFragment(position: Int): Fragment {
            val slide = carouselItems[position]
            return RainyDaySavingsSlideFragment().apply {
                arguments = bundleOf("slide" to slide, "position" to position)
            }
        }
    }

    companion object
}
