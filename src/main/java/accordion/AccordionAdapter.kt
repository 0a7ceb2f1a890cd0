/*
 * Feeds configurations into a RecyclerView, one ExpandableView per row, and holds what the toggle
 * callbacks share: the items, the recycler view to re-measure, the listener and the last expanded
 * view.
 */
package accordion

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrerix.myoldmutual.accordion.AccordionView

class AccordionAdapter<T>(
    val context: Context,
    val recyclerView: RecyclerView,
    val items: List<ExpandableView.Configuration<T>>,
    val interactive: Boolean,
    val listener: AccordionView.AccordionListener<T>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * ToggleAction sets this to the view it last expanded, and clears it when that view collapses.
     */
    var expandedView: ExpandableView<T>? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, type: Int) = ExpandableViewHolder(ExpandableView<T>(context))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExpandableViewHolder<T>).expandableView.apply {
            bind(items[position])
            // A ToggleAction for this row is attached only when interactive is false.
            if (!interactive) setOnHeaderClicked(ToggleAction(this@AccordionAdapter, position))
        }
    }
}
