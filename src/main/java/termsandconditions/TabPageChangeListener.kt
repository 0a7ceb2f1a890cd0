/*
 * Gives haptic feedback on the terms pager whenever a page is selected, ignoring the global haptic
 * setting.
 */
package termsandconditions

import android.view.HapticFeedbackConstants
import androidx.viewpager.widget.ViewPager
import com.ralrerix.myoldmutual.termsandconditions.fragments.TermsAndConditionsFragment

class TabPageChangeListener(private val fragment: TermsAndConditionsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Reads the fragment's binding, so this must only fire while that view exists.
        fragment.binding.termsAndConditionsPager.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

}
