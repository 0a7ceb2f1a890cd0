package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.util.SortedSet

/**
 * An adapter which can display sections of data in multiple views depending on an item's type. An item's
 * view mapping is defined by [mappings] and can be accessed via [getViewMapping]. In addition,
 * the [SelectableSectionAdapter] supports item selection via [ViewMapping.isCheckable] and
 * [CheckableViewHolder].
 *
 * @param allItems a collection of unfiltered data items
 * @param mappings maps view types to mappings which contain a [View] factory and the corresponding view holder factory
 */
open class SelectableSectionAdapter<E : Any>(
    val allItems: List<E>,
    private val mappings: Map<Int, ViewMapping>,
    private val typeSelector: (Any) -> Int
) : RecyclerView.Adapter<BindableViewHolder>(),
    StickyHeaderAdapter<BindableViewHolder>,
    Selectable {
    /** Whether selection mode is on; passed to each bound [CheckableViewHolder]. */
    var selectionMode = false
        // Kept off the JVM name setSelectionMode, which the function below already has.
        @JvmName("changeSelectionMode")
        set(newSelectionMode) {
            val oldSelectionMode = field
            field = newSelectionMode
            onSelectionModeChanged(oldSelectionMode)
        }
    /** Stores a collection of selected view positions. */
    val selectedPositions: SortedSet<Int> = sortedSetOf()
    val selectedItems get() = selectedPositions.map { items[it] }
    /** The currently displayed, filtered items. */
    protected var items: List<Any> = emptyList()
    /** The number of [items] which are [checkable][ViewMapping.isCheckable]. */
    var selectableCount = -1
        private set
    var onItemChanged: ((Any) -> Unit)? = null
    /** Called whenever the selection changes. */
    var onDataChanged: (() -> Unit)? = null
    /** Called when selection mode is turned on. */
    var onSelectAll: (() -> Unit)? = null
    /** Called when selection mode is turned off. */
    var onDeselectAll: (() -> Unit)? = null
    private var ready = true
    /** View types whose mapping is a [header][ViewMapping.isHeader]. */
    private val headerPositions = mappings.filterValues { it.isHeader }.keys.toList()
    /**
     * View types whose mapping is a footer.
     */
    private val footerPositions = mappings.filterValues { it.isFooter }.keys.toList()

    override fun isHeader(itemPosition: Int) = headerPositions.contains(getItemViewType(itemPosition))
    override fun isSelectable(itemPosition: Int) = itemPosition < items.size && footerPositions.contains(getItemViewType(itemPosition))
    /**
     * Scans positions 0 to itemPosition and returns the nearest header at or above it, or -1 if
     * none exists.
     */
    override fun findStickyHeaderPosition(itemPosition: Int) = (0..itemPosition).filter { isHeader(it) }.lastOrNull() ?: -1
    /**
     * The sticky header is built through the same view-type mapping as an ordinary row.
     */
    override fun createSelectionAwareViewHolder(parent: ViewGroup, position: Int): BindableViewHolder =
        onCreateViewHolder(parent, getItemViewType(position))
    override fun bindSelectionAwareViewHolder(position: Int, holder: BindableViewHolder) =
        holder.bind(items[position])
    override fun getItemCount() = items.size
    /**
     * Ids are positions, so an item's id changes whenever filtering moves it.
     */
    override fun getItemId(position: Int) = position.toLong()
    override fun getItemViewType(position: Int) = typeSelector(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        // getValue throws if typeSelector returns a view type that has no mapping.
        val view = mappings.getValue(viewType).viewCreator(parent)

        return mappings.getValue(viewType).holderFactory(view)
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        with(holder) {
            val item = items[position]
            bind(item)

            // Only checkable holders get selection state and click listeners; the listeners
            // receive the position at bind time.
            if (this is CheckableViewHolder) {
                setChecked(selectionMode)
                // selectedPositions holds positions in items, so they lose their meaning once
                // items is replaced.
                setSelected(selectedPositions.contains(position))
                itemView.setOnClickListener {
                    // In selection mode a click toggles the row; otherwise it reports the item.
                    if (selectionMode) {
                        if (!selectedPositions.remove(position)) selectedPositions += position
                        setSelected(selectedPositions.contains(position))
                        onDataChanged?.invoke()
                    } else {
                        onItemChanged?.invoke(item)
                    }
                }
                itemView.setOnLongClickListener {
                    // A long press selects the row and turns selection mode on.
                    if (!selectionMode) {
                        selectedPositions += position
                        setSelectionMode(true)
                        onDataChanged?.invoke()
                    }
                    true
                }
            }
        }
    }

    /**
     * Rebinds every row, then tells the listener that the selection changed.
     */
    fun clearSelection() {
        selectedPositions.clear()
        notifyDataSetChanged()
        onDataChanged?.invoke()
    }

    open fun filter(predicate: ((E) -> Boolean)?) {
        // A null predicate shows all items.
        val newList = predicate?.let { allItems.filter(it) } ?: allItems

        // List equality compares contents, so an unchanged result keeps the current selection.
        if (items != newList) {
            items = newList
            clearSelection()
            updateSelectableCount()
        }
    }

    fun getItem(position: Int) = items[position]

    operator fun get(position: Int) = getItem(position)
    /**
     * The argument is a view type, as returned by getItemViewType.
     */
    fun getViewMapping(position: Int): ViewMapping = mappings.getValue(position)

    /**
     * Adds the position of every checkable row; positions already selected stay selected.
     */
    fun selectAll() {
        (0 until items.size)
            .filter { (getViewMapping(getItemViewType(it))).isCheckable }
            .forEach { selectedPositions += it }

        notifyDataSetChanged()
        onDataChanged?.invoke()
    }

    fun setSelectionMode(newSelectionMode: Boolean) {
        selectionMode = newSelectionMode
    }

    private fun onSelectionModeChanged(oldSelectionMode: Boolean) {
        // Calling again with the current mode does nothing.
        if (oldSelectionMode != selectionMode) {
            notifyDataSetChanged()

            if (selectionMode) {
                onSelectAll?.invoke()
            } else {
                // Leaving selection mode drops the selection; entering it keeps any existing one.
                selectedPositions.clear()
                onDeselectAll?.invoke()
                onDataChanged?.invoke()
            }
        }
    }

    protected fun updateSelectableCount() {
        var result = 0

        for (item in items) {
            if (getViewMapping(typeSelector(item)).isCheckable) {
                result++
            }
        }

        selectableCount = result
    }

    /** Declares the kind of item a certain [View] represents. */
    enum class ItemType {
        /** A header item, which can be shown as a sticky header. */
        HEADER,
        /** A content item, which can be checked. */
        CONTENT,
        /** A footer item. */
        FOOTER,
        /** Any other item. */
        OTHER
    }

    /** Holds the information required to bind a certain [View] (created by [viewCreator]) to a view holder. */
    interface ViewMapping {
        val viewCreator: (ViewGroup) -> View
        val holderFactory: (View) -> BindableViewHolder
        val isCheckable: Boolean
        val isHeader: Boolean
        val isFooter: Boolean
    }

    data class ViewItemMapping(
        private val itemClass: ItemType,
        private val getView: (Context) -> View,
        private val createViewHolder: (View) -> BindableViewHolder
    ) : ViewMapping {
        /**
         * Rows fill the parent's width and wrap their content height.
         */
        override val viewCreator = ({ parent: ViewGroup -> getView(parent.context).also { it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) } })
        override val holderFactory: (View) -> BindableViewHolder get() = createViewHolder
        override val isHeader: Boolean get() = itemClass == ItemType.HEADER
        override val isFooter: Boolean get() = itemClass == ItemType.FOOTER

        override fun toString(): String =
            "ViewItemMapping(itemClass=${itemClass}, getView=${getView}, createViewHolder=${createViewHolder})"

        /**
         * Only CONTENT items can be checked.
         */
        override val isCheckable: Boolean
            get() = itemClass == ItemType.CONTENT
    }

    data class LayoutItemMapping(
        @LayoutRes private val layoutRes: Int,
        private val itemClass: ItemType,
        private val createViewHolder: (View) -> BindableViewHolder
    ) : SelectableSectionAdapter.ViewMapping {
        /**
         * attachToRoot false: the parent supplies layout params, and RecyclerView adds the view
         * itself.
         */
        override val viewCreator = { viewGroup: ViewGroup -> LayoutInflater.from(viewGroup.context).inflate(layoutRes, viewGroup, false) }
        override val holderFactory: (View) -> BindableViewHolder get() = createViewHolder
        override val isHeader: Boolean get() = itemClass == ItemType.HEADER
        override val isFooter: Boolean get() = itemClass == ItemType.FOOTER

        override fun toString(): String =
            "LayoutItemMapping(layoutRes=${layoutRes}, itemClass=${itemClass}, createViewHolder=${createViewHolder})"

        override val isCheckable: Boolean
            get() = itemClass == ItemType.CONTENT
    }
}
