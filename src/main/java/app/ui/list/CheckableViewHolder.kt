package app.ui.list

import android.view.View

/** A [ViewHolder] that can be set to checkable and non-checkable. */
abstract class CheckableViewHolder(view: View) : BindableViewHolder(view) {
    /**
     * Receives the adapter's selection mode on every bind.
     */
    abstract fun setChecked(selectionMode: Boolean)
    /**
     * Receives whether this row's position is in the selection.
     */
    abstract fun setSelected(selected: Boolean)
}
