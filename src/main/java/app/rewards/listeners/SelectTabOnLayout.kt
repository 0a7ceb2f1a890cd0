/*
 * One-shot layout listener that, on the first layout change it receives, unregisters itself and
 * selects the tab at tabIndex.
 */
package app.rewards.listeners

import android.view.View
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsFragment

class SelectTabOnLayout(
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
        view.removeOnLayoutChangeListener(this)
        // getTabAt returns null for an index out of range, and then nothing is selected.
        promotionsFragment.binding.promotionsTabLayout.getTabAt(tabIndex)?.select()
    }

}
