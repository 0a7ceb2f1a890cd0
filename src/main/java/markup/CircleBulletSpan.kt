/*
 * Draws a filled circular bullet in the leading margin of a list item, and each nesting level adds
 * one bullet width plus gap to the indent. The bullet appears only on the line where the span
 * starts, not on wrapped lines.
 */
package markup

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class CircleBulletSpan(private val depth: Int, private val gap: Int, color: Int, private val radius: Int): LeadingMarginSpan {
    private var circlePath: Path? = null

    /**
     * Example: gap 10, radius 4 and depth 1 give (10 + 8) * 2 = 36 pixels of margin.
     */
    override fun getLeadingMargin(first: Boolean) = (gap + radius * 2) * (depth + 1) 

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseLine: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
        if ((text as Spanned).getSpanStart(this) == start) {
            paint.style = Paint.Style.FILL

            // With a layout, the center sits two radii above the baseline of the span's first
            // line; without one it uses the vertical middle of the line box.
            val y = layout?.let { it.getLineBaseline(it.getLineForOffset(start)) - radius * 2f } ?: ((top + bottom) / 2f)
            // Same example: cx = 4 + 18 * 1 = 22.
            val cx = radius + (gap + 2f * radius) * depth

            if (canvas.isHardwareAccelerated) {
                // The path is built once around the origin and reused, and translating the canvas
                // moves it into place.
                if (circlePath == null) circlePath = Path().apply { addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW) }

                canvas.save()
                canvas.translate(cx, y)
                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(cx, y, radius.toFloat(), paint)
            }
        }
    }
}
