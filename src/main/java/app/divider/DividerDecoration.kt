/*
 * Draws a horizontal divider under each visible list item, and can leave it out next to headers or
 * selectable rows. The drawable is loaded once and wrapped in a left and right inset. onDraw works
 * out the horizontal span from the list's padding, decides for each child whether a divider
 * belongs there, and paints it up to the child's decorated bottom edge. No item offsets are
 * reserved, so the divider covers the bottom pixels of the item above it.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.Selectable
import app.ui.list.StickyHeaderAdapter
import kotlin.math.roundToInt

class DividerDecoration(
    context: Context,
    @DrawableRes
    dividerRes: Int,
    @DimenRes
    insetRes: Int,
    private val sectionAware: Boolean
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()
    /**
     * A value of -1 means no inset; any other value is read as a dimension resource in whole
     * pixels.
     */
    private val inset = when (insetRes) {
        -1 -> 0
        else -> context.resources.getDimensionPixelOffset(insetRes)
    }
    private var divider: Drawable?

    init {
        val existingDivider = when (dividerRes) {
            -1 -> null
            else -> ContextCompat.getDrawable(context, dividerRes)
        }
        // Stays null when no drawable was given or none was found, and onDraw then returns at
        // once.
        divider = when (existingDivider) {
            null -> null
            else -> InsetDrawable(existingDivider, inset, 0, inset, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) return

        // Saved so the padding clip below does not reach later drawing on this canvas.
        c.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val children = parent.children
        for (child in children) {
            val position = parent.getChildAdapterPosition(child)
            val adapter = parent.adapter

            val shouldDrawDivider = when {
                adapter == null -> true
                else -> {
                    // With sectionAware, the last adapter item never gets a divider. The lazy
                    // checks are evaluated only when the short-circuit reaches them, so isHeader
                    // is read only in section-aware mode.
                    val isOutOfBounds = sectionAware && position == adapter.itemCount - 1
                    // True when this item or the next one is a header; for example, a header at
                    // position 4 removes the divider under item 3.
                    val isHeader by lazy { adapter is StickyHeaderAdapter<*> && (adapter.isHeader(position) || adapter.isHeader(position + 1)) }
                    val isNotBeforeSelectable by lazy { adapter !is Selectable || !adapter.isSelectable(position) && !adapter.isSelectable(position + 1) }
                    when  {
                        isOutOfBounds -> false
                        else -> (sectionAware.not() || isHeader.not()) && isNotBeforeSelectable
                    }
                }
            }
            if (shouldDrawDivider.not()) continue

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adds the rounded translation so the divider moves with animating items. A bottom of
            // 200 and a translationY of 10.4 give 210, and a 2 px drawable then spans 208 to 210.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - (divider?.intrinsicHeight ?: 0)
            divider?.also {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
        c.restore()
    }
}
