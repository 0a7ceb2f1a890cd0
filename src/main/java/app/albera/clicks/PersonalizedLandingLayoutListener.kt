/*
 * One-shot layout listener that adjusts the landing greeting's end padding after the view has been
 * laid out and its size is known.
 */
package app.albera.clicks

import android.view.View
import app.fragment.ext.setEndPaddingIfTruncated
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedLandingFragment

class PersonalizedLandingLayoutListener(private val fragment: PersonalizedLandingFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregistered first so that later layout passes do not repeat the adjustment.
        view.removeOnLayoutChangeListener(this)
        with(fragment) { binding.greetingMessage.setEndPaddingIfTruncated(R.dimen.margin_medium) }
    }
}
