/*
 * Draws a list item's number followed by a period in the leading margin, one gap further in per
 * nesting level. Only the span's first line gets the number, which sits on that line's baseline.
 */
package markup

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class OrderedListMarginSpan(
    private val gap: Int,
    private val indentation: Int,
    private val number: Int
) : LeadingMarginSpan {
    /**
     * For example, gap 20 at indentation 1 reserves 40 pixels, and the number is drawn at x = 20.
     */
    override fun getLeadingMargin(first: Boolean) = (indentation + 1) * gap

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseLine: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Wrapped lines share the span, so comparing the span start with the line start limits
        // drawing to the first line.
        if ((text as Spanned).getSpanStart(this) == start) {
            canvas.drawText("$number.", (gap * indentation).toFloat(), baseLine.toFloat(), paint)
        }
    }

}
