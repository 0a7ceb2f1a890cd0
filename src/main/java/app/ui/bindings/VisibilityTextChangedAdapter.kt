/*
 * Routes a TextView's text-change callback, with both the old and new text, to one of three
 * handlers on the wrapped view, chosen by kind.
 */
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

    override fun invoke(textView: TextView, oldText: CharSequence?, newText: CharSequence?) {
        // Only 0 and 1 are matched. Any other kind, negative values included, casts view to
        // ImageCarouselItemView, so a view of another type throws ClassCastException.
        when (kind) {
            0 -> (view as View).toggleVisibilityOnTextChanged(textView, oldText, newText)
            1 -> (view as AccountDetailsCard).onActionTextChanged(textView, oldText, newText)
            else -> (view as ImageCarouselItemView).onTextChanged(textView, oldText, newText)
        }
    }
}
