package app.ui.bindings

import android.view.View
import app.ui.list.BindableViewHolder

/**
 * A [BindableViewHolder] that ignores the data it is bound to.
 */
class ViewHolderBinding(view: View) : BindableViewHolder(view) {

    /**
     * Binding does nothing, so any object type is accepted here.
     */
    override fun bind(data: Any) {
        // no-op
    }
}
