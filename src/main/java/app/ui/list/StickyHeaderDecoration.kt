/*
 * Draws the current section header over the top of the list and pushes it up as the next header
 * arrives. On each draw it finds the header for the top child and has the adapter create and bind
 * a fresh holder for it. It then measures that holder, lays it out at the top and draws it on the
 * canvas.
 */
package app.ui.list

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import app.ui.getViewAt

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as? StickyHeaderAdapter<RecyclerView.ViewHolder> ?: return
        // Nothing is drawn when there are no children or the top child has no adapter position.
        if (parent.childCount == 0) return

        val topChildPosition = parent.getChildAdapterPosition(parent.getViewAt(0))

        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = adapter.findStickyHeaderPosition(topChildPosition)

        if (headerPosition < 0) return

        val headerView = adapter.createSelectionAwareViewHolder(parent, headerPosition)

        adapter.bindSelectionAwareViewHolder(headerPosition, headerView)

        val currentHeader = headerView.itemView

        // The width fills the parent minus its horizontal padding as the layout params allow, and
        // the height follows the header's own params.
        currentHeader.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                .let { ViewGroup.getChildMeasureSpec(it, parent.paddingLeft + parent.paddingRight, currentHeader.layoutParams.width) },
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                .let { ViewGroup.getChildMeasureSpec(it, parent.paddingTop + parent.paddingBottom, currentHeader.layoutParams.height) }
        )
        currentHeader.layout(0, 0, currentHeader.measuredWidth, currentHeader.measuredHeight)

        val contactPoint = currentHeader.bottom
        // Finds the first child spanning the header's bottom edge; a header child's bottom is
        // shifted by its height difference from the sticky header.
        val childInContact = parent.children.find { child ->
            val windowOffset = if (child == currentHeader || !adapter.isHeader(parent.getChildAdapterPosition(child))) {
                0
            } else {
                currentHeader.height - child.height
            }

            window(child, windowOffset, contactPoint)
        }

        // Only an incoming header moves the sticky one: with a header height of 60 and that
        // header's top at 40, the offset is -20, so it draws from -20 to 40.
        val headerOffset = if (childInContact == null || !adapter.isHeader(parent.getChildAdapterPosition(childInContact))) {
            0
        } else {
            childInContact.top - currentHeader.height
        }

        with(c) {
            save()
            translate(0f, headerOffset.toFloat())
            currentHeader.draw(c)
            restore()
        }
    }

    /** Whether [v], with its bottom shifted by [offset] when it is not at the top, spans [contactPoint]. */
    private fun window(v: View, offset: Int, contactPoint: Int) = (if (v.top > 0) v.bottom + offset else v.bottom) > contactPoint && v.top <= contactPoint
}
