/*
 * A ClickableSpan that sets its own link color before drawing and runs the given lambda on click.
 */
package markup

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    private val linkColor: Int,
    private val listener: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.linkColor = linkColor

        // The superclass colors the text with ds.linkColor, so it must run after that is set.
        super.updateDrawState(ds)
    }
}
