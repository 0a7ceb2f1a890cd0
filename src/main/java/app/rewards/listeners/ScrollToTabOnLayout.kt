/*
 * One-shot layout listener that, on the first layout change it receives, unregisters itself and
 * smooth-scrolls the promotions view pager to tabIndex.
 */
package app.rewards.listeners

import android.view.View
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsFragment

class ScrollToTabOnLayout(
    val promotionsFragment: PromotionsFragment,
    val tabIndex: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layout passes leave the pager's position alone.
        view.removeOnLayoutChangeListener(this)
        promotionsFragment.binding.viewPager.setCurrentItem(tabIndex, true)
    }

}
