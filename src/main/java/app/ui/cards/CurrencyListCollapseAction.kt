/*
 * Wraps a CurrencyListView as a no-argument function that asks it to reorder its items.
 */
package app.ui.cards

import com.ralrerix.myoldmutual.view.CurrencyListView

internal class CurrencyListCollapseAction(private val view: CurrencyListView) : () -> Unit {
    override fun invoke() {
        view.reorderItems()
    }
}
