/*
 * Given a heading's index and view, turns only the first heading (index 0) white, using the scroll
 * view's context; the other headings keep their colour.
 */
package app.ui.cards

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.view.MomSnapScrollView

class HeadingColorSetter(
    private val scrollView: MomSnapScrollView
) : (Int, TextView) -> Unit {

    override fun invoke(index: Int, heading: TextView) {
        if (index == 0)
            heading.setTextColor(ContextCompat.getColor(scrollView.context, R.color.white))
    }
}
