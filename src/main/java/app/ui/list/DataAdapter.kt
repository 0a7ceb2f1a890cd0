package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.ui.findViewOfType
import app.common.isTrue

/**
 * A [BaseAdapter] to display a list of model [data items][T]. The content of each entry
 * is defined by the item's [display value][getDisplayValue]. Entries can be filtered through [filter],
 * which narrows down the list of entries by a [CharSequence].
 */
class DataAdapter<T> @JvmOverloads constructor(
    context: Context,
    private val items: List<T>,
    @param:LayoutRes private val layoutRes: Int,
    @param:IdRes private val textId: Int,
    private val getDisplayValue: (T) -> String,
    private val enabledPredicate: ((T) -> Boolean)? = null
) : BaseAdapter(), Filterable {
    private val inflater = LayoutInflater.from(context)
    /**
     * A separate list, so filtering can replace the visible rows without touching items.
     */
    private val visibleItems = ArrayList<T>(items.size).also { for (e in items) it.add(e) }
    internal val displayedItems get() = visibleItems
    internal val allItems get() = items
    private var filter: Filter? = null

    companion object {
        /**
         * Creates a new [DataAdapter] with [items] as the [model data items][T].
         *
         * @param T type of the data class to be displayed
         * @param context context that is used to create a [LayoutInflater]
         * @param items a collection of data items
         * @param layoutRes the resource used to inflate each entry
         * @param textId identifies the [TextView] which displays the item name
         * @param getDisplayValue formats [items] so a user can tell them apart
         * @return the resulting [DataAdapter] instance
         */
        @JvmStatic
        fun <T> create(
            context: Context,
            items: List<T>,
            layoutRes: Int,
            textId: Int,
            getDisplayValue: (T) -> String
        ) = DataAdapter(context, items, layoutRes, textId, getDisplayValue)
    }

    private inner class ItemFilter : Filter() {
        /**
         * Turns a picked result back into its display value; a null result becomes empty text.
         */
        @Suppress("UNCHECKED_CAST")
        override fun convertResultToString(resultValue: Any?): CharSequence = resultValue?.let { getDisplayValue(it as T) } ?: ""

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint restores every item; matching is a case-insensitive substring test
            // on the display value, e.g. "an" matches "Banana".
            val filtered = constraint?.let { text -> items.filter { getDisplayValue(it).contains(text, ignoreCase = true) } } ?: items
            val results = FilterResults()
            results.count = filtered.size
            results.values = filtered

            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The visible list is replaced in place before observers are notified.
            visibleItems.clear()
            visibleItems += results.values as List<T>
            notifyDataSetChanged()
        }
    }

    /**
     * Created lazily and reused, so repeated calls share one Filter.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = ItemFilter()
        }

        return filter!!
    }

    override fun getCount(): Int = visibleItems.size

    override fun getItem(position: Int): T = visibleItems[position]

    override fun getItemId(position: Int): Long {
        // Equal sizes mean the filter kept every item in order, so the position is already the
        // index in items.
        if (visibleItems.size == items.size) {
            return position.toLong()
        }

        // Otherwise the id is the item's index in items; indexOf uses equals, so equal items share
        // the first match's index.
        return items.indexOf(visibleItems[position]).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(layoutRes, parent, false)
        // A textId of -1 means the first TextView found in the row is used.
        val textView: TextView? = if (textId == -1) {
            view.findViewOfType(TextView::class.java)
        } else {
            view.findViewById(textId)
        }

        textView?.text = getDisplayValue(visibleItems[position])
        // Item enabled if no predicate specified. If there is an enabling predicate
        // evaluate it safely on the respective visible item.
        textView?.isEnabled = enabledPredicate == null || enabledPredicate(visibleItems[position]).isTrue()

        return view
    }

    /**
     * With no predicate every row is enabled.
     */
    override fun isEnabled(position: Int): Boolean = enabledPredicate?.invoke(visibleItems[position]) ?: true
}
