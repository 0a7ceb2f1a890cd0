/*
 * Replaces a TextView's text with the given one after the next layout, but only if the current
 * text overflows.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.fragment.ext.isTextOverflowing

public class TextSetOnLayoutListener(
    private val textView: TextView,
    private val text: CharSequence
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, so it acts on a single layout pass only.
        view.removeOnLayoutChangeListener(this)

        if (textView.isTextOverflowing) {
            textView.text = text
        }
    }
}
