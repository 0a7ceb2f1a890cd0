package app.ui.bindings

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard
import albera.ImageCarouselItemView
import app.common.text.TextVisibilityHelper
import app.common.text.toggleVisibilityOnTextChanged

/**
 * Forwards text changes of a [TextView] to the handler selected by [kind].
 */
internal class TextChangedAdapter(private val view: Any, private val kind: Int) : (TextView, CharSequence?, CharSequence?) -> Unit {

    override fun invoke(textView: TextView, oldText: CharSequence?, newText: CharSequence?) {
        // view must have the type that kind selects, or the cast throws ClassCastException on the
        // first text change, not at construction.
        when (kind) {
            0 -> (view as View).toggleVisibilityOnTextChanged(
                textView,
                oldText,
                newText
            )
            1 -> {
                (view as AccountDetailsCard).onDescriptionTextChanged(
                    textView,
                    oldText,
                    newText
                )
            }
            // Any kind outside 0 to 2 goes to the helper, which receives textView and newText but
            // not oldText.
            2 -> {
                (view as ImageCarouselItemView).onTextChanged(
                    textView,
                    oldText,
                    newText
                )
            }
            else -> with(TextVisibilityHelper) { (view as View).updateTextVisibility(textView, newText) }
        }
    }
}
