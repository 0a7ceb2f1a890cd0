/*
 * Wraps each header row view in a TextItemViewHolder for the year headers.
 */
package profile

import android.view.View
import app.ui.list.BindableViewHolder
import app.ui.list.TextItemViewHolder

object HeaderFactory : (View) -> BindableViewHolder {
    override fun invoke(itemView: View): BindableViewHolder =
        TextItemViewHolder(itemView)
}
