/*
 * Decides which part of a badge, promotions or initials view is shown, depending on whether its
 * text is non-blank. The private constructor plus three typed public ones limit the wrapped view
 * to those three types. invoke accepts a text-change callback shape and ignores the previous text.
 */
package app.home.sections

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.home.views.IconBadgeView
import com.ralrerix.myoldmutual.rewards.views.promotions.PromotionsView
import com.ralrerix.myoldmutual.view.InitialsView

class VisibilityUpdater private constructor(private val view: View) :
        (TextView, CharSequence?, CharSequence?) -> Unit {

    constructor(view: IconBadgeView) : this(view as View) {}

    constructor(view: PromotionsView) : this(view as View) {}

    constructor(view: InitialsView) : this(view as View) {}

    fun updateVisibility(textView: TextView, text: CharSequence?) {
        val hasNonEmptyText = !text.isNullOrBlank()

        // IconBadgeView swaps image and text; InitialsView only hides or shows its image and
        // leaves the given text view untouched.
        when (view) {
            is IconBadgeView -> {
                view.binding.apply {
                    imageView.visibility = if (hasNonEmptyText) View.GONE else View.VISIBLE
                }
                textView.visibility = if (hasNonEmptyText) View.VISIBLE else View.GONE
            }

            is PromotionsView -> {
                // While promotions are loading the text stays hidden, even when it is non-blank.
                val isPromotionLoading = view.loading
                textView.visibility = if (!hasNonEmptyText || isPromotionLoading) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            is InitialsView -> {
                view.binding.apply {
                    imageView.visibility = if (hasNonEmptyText) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun invoke(textView: TextView, previousText: CharSequence?, text: CharSequence?) {
        updateVisibility(textView, text)
    }
}
