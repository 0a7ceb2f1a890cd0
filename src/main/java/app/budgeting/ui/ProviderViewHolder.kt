/*
 * Holds a row view and caches no children, so every bind looks them up again.
 */
package app.budgeting.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ProviderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
