package profile

import android.view.View
import app.ui.list.CheckableViewHolder
import app.ui.list.TextItemViewHolder

/**
 * Makes view holders for the header rows, key 0 in DocumentAdapter's layout map.
 */
object HeaderFactory : (View) -> CheckableViewHolder {
    override fun invoke(itemView: View): CheckableViewHolder =
        TextItemViewHolder(itemView)
}
