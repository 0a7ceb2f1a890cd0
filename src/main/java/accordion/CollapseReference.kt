package accordion

import android.view.View

class CollapseReference<T>(private val adapter: AccordionAdapter<T>) : (ExpandableView<T>, T) -> Unit {
    override fun invoke(
        expandableView: ExpandableView<T>,
        item: T
    ) {
        // UNSPECIFIED specs let the list re-measure at its new height before the listener runs.
        adapter.recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        adapter.listener?.onItemClosed(expandableView, item)
    }
}
