/*
 * Spaces accordion rows by their adapter position so that no gap is added above the first row or
 * below the last.
 */
package accordion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CardMargins

class AccordionItemDecoration(val spacing: CardMargins) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // For three items, row 0 gets top 0 and row 2 gets bottom 0. A view with no adapter
        // position (-1) also gets top 0.
        outRect.top = if (position > 0) spacing.top else 0
        outRect.bottom = if (position < parent.adapter!!.itemCount - 1) spacing.bottom else 0
        outRect.left = spacing.left
        outRect.right = spacing.right
    }
}
