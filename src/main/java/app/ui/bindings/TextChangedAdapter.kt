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

    override fun invoke(p1: TextView, p2: CharSequence?, p3: CharSequence?) {
        // view must have the type that kind selects, or the cast throws ClassCastException on the
        // first text change, not at construction.
        when (kind) {
            0 -> (view as View).toggleVisibilityOnTextChanged(
                p1,
                p2,
                p3
            )
            1 -> {
                (view as AccountDetailsCard).onDescriptionTextChanged(
                    p1,
                    p2,
                    p3
                )
            }
            // Any kind outside 0 to 2 goes to the helper, which receives p1 and p3 but not p2.
            2 -> {
                (view as ImageCarouselItemView).onTextChanged(
                    p1,
                    p2,
                    p3
                )
            }
            else -> with(TextVisibilityHelper) { (view as View).updateTextVisibility(p1, p3) }
        }
    }
}
