/*
 * A one-shot layout listener for the benefits screen. If asked, it scrolls to the last snapshot
 * card, trims tier benefit cards when the scroller reaches the root's bottom, and then shows the
 * scroller.
 */
package benefits

import android.view.View
import com.ralrerix.myoldmutual.rewards.fragments.benefits.BenefitsFragment
import instore.view.TierBenefitsCard

class BenefitsScrollListener(private val fragment: BenefitsFragment, private val bottomOffset: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first, so this work runs on one layout pass only.
        v.removeOnLayoutChangeListener(this)

        if (fragment.arguments?.getBoolean("scrollToBenefitCard", false) == true) {
            fragment.binding.snapscroll.scrollToChildIndex(fragment.snapshotCount - 1)
        }
        // With bottomOffset 40, a scroller ending at 960 counts as reaching a root ending at 1000.
        if (fragment.binding.snapscroll.bottom + bottomOffset >= fragment.binding.layoutRoot.bottom) {
            fragment.binding.snapscroll.content.filterIsInstance<TierBenefitsCard>().forEach(TierBenefitsCard::trimBenefitsContainer)
        }

        fragment.binding.snapscroll.visibility = View.VISIBLE
    }
}
