/*
 * Wraps one ExpandableView so RecyclerView can recycle it as a row.
 */
package accordion

import androidx.recyclerview.widget.RecyclerView

class ExpandableViewHolder<T>(val expandableView: ExpandableView<T>) : RecyclerView.ViewHolder(expandableView)
