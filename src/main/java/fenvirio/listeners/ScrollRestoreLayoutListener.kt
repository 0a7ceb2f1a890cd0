/*
 * One-shot layout listener that puts the beneficiaries scroll view back at the fragment's saved
 * vertical offset after the next layout pass.
 */
package fenvirio.listeners

import android.view.View
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment

class ScrollRestoreLayoutListener(private val fragment: ApplicationBeneficiariesFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int, oldLeft2: Int, oldTop2: Int, oldRight2: Int, oldBottom2: Int
    ) {
        // Removing itself first means the offset is restored once, not on every later layout.
        v.removeOnLayoutChangeListener(this)

        fragment.binding.scrollRoot.scrollY = fragment.savedScrollY
    }
}
