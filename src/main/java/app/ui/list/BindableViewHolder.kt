package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A [ViewHolder] that can be bound to a data [Any]. */
abstract class BindableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Bind a data [Any] to this [ViewHolder]. */
    abstract fun bind(data: Any)
}
