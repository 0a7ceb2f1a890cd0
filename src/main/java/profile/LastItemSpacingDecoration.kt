package profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds extra spacing at the bottom of a recyclerview, equal to the height of the last item.
 */
class LastItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // Throws if no adapter is attached.
        if (itemPosition == parent.adapter!!.itemCount - 1)
            // The spacing equals the last row's current height, which is 0 before the view has
            // been laid out.
            outRect.bottom = view.height
    }
}
