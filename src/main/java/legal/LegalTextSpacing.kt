/*
 * Sets the offsets of each legal-text row from its adapter view type. Part headings get a large
 * top margin, while the other types get a small one, and every type gets the same side margin. The
 * first row uses topSpacing and the last row uses bottomSpacing in place of the per-type values.
 * For type 3, the side margins become padding on the text view instead of outer offsets.
 */
package legal

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.ralrerix.myoldmutual.R
import app.listeners.CardMargins
import app.listeners.DimensionConverter

/**
 * sideMargin is handed to createSpacing as a dimen resource id, not as pixels.
 */
class LegalTextSpacing(context: Context,
                       sideMargin: Int,
                       @DimenRes topSpacingRes: Int? = null,
                       @DimenRes bottomSpacingRes: Int? = null) : RecyclerView.ItemDecoration() {

    private val spacingByType = mapOf(
        0 to createSpacing(context, R.dimen.margin_large, sideMargin),
        1 to createSpacing(context, R.dimen.margin_small, sideMargin),
        2 to createSpacing(context, R.dimen.margin_small, sideMargin),
        3 to createSpacing(context, R.dimen.margin_small, sideMargin)
    )

    /**
     * When the optional spacing resources are absent, the spacing is 0 px.
     */
    private val topSpacing = topSpacingRes?.let(context.resources::getDimensionPixelSize) ?: 0
    private val bottomSpacing = bottomSpacingRes?.let(context.resources::getDimensionPixelSize) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        val listType = adapter.getItemViewType(position)
        spacingByType[listType]?.let {
            outRect.top = if (position > 0) it.top else topSpacing
            // With 5 items, positions 0 to 3 take the per-type bottom, and position 4 takes
            // bottomSpacing.
            outRect.bottom = if (position < adapter.itemCount - 1) it.bottom else bottomSpacing
            if (listType != 3) {
                outRect.left = it.left
                outRect.right = it.right
            } else {
                // The final paragraph pads its text instead of offsetting the whole item
                view.findViewById<TextView>(R.id.listItemText)!!.setPadding(it.left, 0, it.right, 0)
            }
        }
    }

    companion object {
        /**
         * Converts dimen resource ids to pixels through DimensionConverter. The same side margin
         * supplies both left and right.
         */
        fun createSpacing(context: Context, @DimenRes topMargin: Int, @DimenRes sideMargin: Int): CardMargins =
            CardMargins(
                DimensionConverter.toPixels(context, topMargin),
                DimensionConverter.toPixels(context, sideMargin),
                DimensionConverter.toPixels(context, -1),
                DimensionConverter.toPixels(context, sideMargin)
            )
    }
}
