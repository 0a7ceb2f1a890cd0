package accordion

class CollapseReference<T>(private val adapter: AccordionAdapter<T>) : (ExpandableView<T>, T) -> Unit {
    override fun invoke(
        expandableView: ExpandableView<T>,
        item: T
    ) {
        // measure(0, 0) passes UNSPECIFIED specs, so the list re-measures at its new height before
        // the listener runs.
        adapter.recyclerView.measure(0, 0)
        adapter.listener?.onItemClosed(expandableView, item)
    }
}
