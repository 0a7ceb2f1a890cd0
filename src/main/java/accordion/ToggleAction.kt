package accordion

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
                // only one item stays open at a time
                adapter.expandedView?.collapse(null)
                view.expand(ExpandReference(adapter))
                adapter.expandedView = view
            }
        }
    }
}
