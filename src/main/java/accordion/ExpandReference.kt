/*
 * Runs once an expand transition ends: it re-measures the list, then reports the opened item to
 * the adapter's listener.
 */
package accordion

import android.view.View

class ExpandReference<T>(private val adapter: AccordionAdapter<T>) : (ExpandableView<T>, T) -> Unit {
    override fun invoke(
        expandableView: ExpandableView<T>,
        item: T
    ) {
        adapter.recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        adapter.listener?.onItemOpened(expandableView, item)
    }
}
