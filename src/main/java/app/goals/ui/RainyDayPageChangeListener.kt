/*
 * Page-change callback for the rainy day savings pager that tracks an analytics event when the
 * last slide is selected.
 */
package app.goals.ui

import analytics.Analytics.trackEvent
import androidx.viewpager2.widget.ViewPager2
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.goals.fragments.RainyDaySavingsContainerFragment

class RainyDayPageChangeListener(val fragment: RainyDaySavingsContainerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // This fires on every selection of the last index, so revisiting that slide logs again.
        // With no slides, lastIndex is -1 and nothing fires.
        if (position == fragment.slides.lastIndex) {
            trackEvent(MyRalreRixApplication.analytics, "goals_rainydaySavings_viewedAllSlides")
        }
    }
}
