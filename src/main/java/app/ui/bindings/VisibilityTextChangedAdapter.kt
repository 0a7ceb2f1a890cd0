package app.ui.bindings

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard
import albera.ImageCarouselItemView
import app.common.text.toggleVisibilityOnTextChanged

/**
 * Forwards text changes of a [TextView] to the handler selected by [kind].
 */
internal class VisibilityTextChangedAdapter(val view: Any, private val kind: Int) : (TextView, CharSequence?, CharSequence?) -> Unit {

    override fun invoke(p1: TextView, p2: CharSequence?, p3: CharSequence?) {
        // kind picks the handler, and view must be of the matching type or the cast throws
        // ClassCastException. Any kind other than 0 or 1 expects an ImageCarouselItemView.
        when (kind) {
            0 -> (view as View).toggleVisibilityOnTextChanged(p1, p2, p3)
            1 -> (view as AccountDetailsCard).onActionTextChanged(p1, p2, p3)
            else -> (view as ImageCarouselItemView).onTextChanged(p1, p2, p3)
        }
    }
}
