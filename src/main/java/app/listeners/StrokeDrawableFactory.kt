/*
 * Builds border drawables that show a stroke only on chosen edges of a view. Every edge is drawn
 * by one transparent rectangle stroked at the widest requested size. Each edge is then shifted by
 * a negative layer inset, so narrower edges show only part of the stroke and unrequested edges
 * fall fully outside the bounds.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat

object StrokeDrawableFactory {
    /**
     * Inset for one edge: edges without a size are pushed out past the stroke so that they are hidden.
     */
    fun calculateInset(dimen: Int?, strokeWidth: Int): Int = (dimen?.let {
        when (it) {
            // For a stroke of 4: size 4 gives 0; size 2 gives -2, so 2px stay visible; null gives
            // -5, one pixel past the whole stroke.
            strokeWidth -> 0
            else -> -(strokeWidth - it)
        }
    } ?: -strokeWidth - 1)

    fun createStrokeDrawable(
        context: Context,
        strokeColorResId: Int,
        topDimenResId: Int? = null,
        rightDimenResId: Int? = null,
        bottomDimenResId: Int? = null,
        leftDimenResId: Int? = null
    ): Drawable {
        val color = ContextCompat.getColor(context, strokeColorResId)

        val topSize = topDimenResId?.let { context.resources.getDimensionPixelOffset(it) }
        val rightSize = rightDimenResId?.let { context.resources.getDimensionPixelOffset(it) }
        val bottomSize = bottomDimenResId?.let { context.resources.getDimensionPixelOffset(it) }
        val leftSize = leftDimenResId?.let { context.resources.getDimensionPixelOffset(it) }

        // If every size is null, the stroke width is 0 and every inset becomes -1.
        val strokeWidth = listOf(
            topSize ?: 0,
            rightSize ?: 0,
            bottomSize ?: 0,
            leftSize ?: 0
        ).maxOrNull() ?: 0

        val topInset = calculateInset(topSize, strokeWidth)
        val rightInset = calculateInset(rightSize, strokeWidth)
        val bottomInset = calculateInset(bottomSize, strokeWidth)
        val leftInset = calculateInset(leftSize, strokeWidth)

        val strokeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            setStroke(strokeWidth, color)
        }
        return LayerDrawable(arrayOf(strokeDrawable)).apply {
            // LayerDrawable takes insets in left, top, right, bottom order.
            setLayerInset(0, leftInset, topInset, rightInset, bottomInset)
        }
    }

    /**
     * Stroke on the top and bottom edges only.
     */
    fun createVerticalStrokeDrawable(
        context: Context,
        strokeColorResId: Int,
        verticalDimenResId: Int? = null
    ): Drawable = createStrokeDrawable(context, strokeColorResId, verticalDimenResId, null, verticalDimenResId, null)
}
