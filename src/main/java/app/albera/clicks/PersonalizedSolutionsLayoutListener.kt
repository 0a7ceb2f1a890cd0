/*
 * One-shot layout listener that, after the first layout of the solutions screen, adjusts the
 * primary solution description's end padding using the large margin.
 */
package app.albera.clicks

import android.view.View
import app.fragment.ext.setEndPaddingIfTruncated
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment

class PersonalizedSolutionsLayoutListener(private val fragment: PersonalizedSolutionsFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed before acting so that only one layout pass triggers it.
        view.removeOnLayoutChangeListener(this)
        with(fragment) { binding.primarySolutionDescription.setEndPaddingIfTruncated(R.dimen.margin_large) }
    }
}
