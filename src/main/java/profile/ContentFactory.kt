/*
 * Wraps each inflated content row view in a DocumentViewHolder.
 */
package profile

import android.view.View
import app.ui.list.CheckableViewHolder

object ContentFactory : (View) -> CheckableViewHolder {
    override fun invoke(itemView: View): CheckableViewHolder =
        DocumentViewHolder(itemView)
}
