/*
 * Sets the paint's text size to the mutable size for both measuring and drawing, so the laid-out
 * lines match the rendered text.
 */
package ui.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSizeSpan(var size: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.apply {
            textSize = size
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.apply {
            textSize = size
        }
    }
}
