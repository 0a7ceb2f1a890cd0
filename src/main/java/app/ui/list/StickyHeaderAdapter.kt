/*
 * Lets a list supply, bind and locate section headers by adapter position, so a decoration can
 * draw one pinned above the rows.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {
    fun createSelectionAwareViewHolder(parent: ViewGroup, headerPosition: Int): T
    fun bindSelectionAwareViewHolder(headerPosition: Int, headerView: T)
    fun isHeader(itemPosition: Int): Boolean
    fun findStickyHeaderPosition(itemPosition: Int): Int
}
