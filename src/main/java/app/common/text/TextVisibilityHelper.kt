package app.common.text

import android.view.View
import android.widget.TextView

open class TextVisibilityHelper(@Suppress("UNUSED_PARAMETER") value: Int) {
    companion object {
        /**
         * Shared instance of [TextVisibilityHelper].
         */
        @JvmField
        var instance: TextVisibilityHelper? = null

        /**
         * Shows [textView] when [text] is neither null nor blank, otherwise
         * hides it with [View.GONE].
         */
        @JvmStatic
        fun View.updateTextVisibility(
                textView: TextView,
                text: CharSequence?
        ) = with(receiver = textView) {
            // Null, empty and whitespace-only text all give GONE, so the view takes no layout
            // space. The View receiver is ignored; only textView changes.
            val visibleState = when {
                text == null -> View.GONE
                text.isBlank() -> View.GONE
                else -> View.VISIBLE
            }
            visibility = visibleState
        }
    }
}

/**
 * A text binding's change callback: shows [textView] only while [newText] is not blank.
 */
@Suppress("UNUSED_PARAMETER")
fun View.toggleVisibilityOnTextChanged(textView: TextView, oldText: CharSequence?, newText: CharSequence?) =
    with(TextVisibilityHelper) { updateTextVisibility(textView, newText) }
