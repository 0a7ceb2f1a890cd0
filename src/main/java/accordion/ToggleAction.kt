package accordion

import androidx.core.view.children

/**
 * Direction comes from the stored isExpanded flag of the item at this fixed position.
 */
class ToggleAction<T>(val adapter: AccordionAdapter<T>, val position: Int) : (ExpandableView<T>) -> Unit {
    override fun invoke(view: ExpandableView<T>) {
        when (adapter.items[position].isExpanded) {
            true -> {
                view.collapse(CollapseReference(adapter))
                adapter.expandedView = null
            }

            false -> {
                // only one item stays open at a time; the open item is found by its flag, as the view
                // that opened it may have been recycled for another row since
                adapter.items.filter { it.isExpanded }.forEach { open ->
                    val shown = (listOfNotNull(adapter.expandedView) + adapter.recyclerView.children.map { it as ExpandableView<*> })
                        .firstOrNull { it.configuration === open }
                    if (shown != null) shown.collapse(null) else { open.isExpanded = false; open.header.collapse() }
                }
                view.expand(ExpandReference(adapter))
                adapter.expandedView = view
            }
        }
    }
}
