package profile

import android.view.View
import android.widget.TextView

/**
 * Shows the text view only when the given value is not blank.
 */
object TextViewVisibility : (TextView, CharSequence?, CharSequence?) -> Unit {
    override fun invoke(textView: TextView, label: CharSequence?, value: CharSequence?) {
        textView.setVisibility(
            when {
                // Null, empty or whitespace-only values use GONE, so the view takes no layout
                // space.
                value.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        )
    }
}
