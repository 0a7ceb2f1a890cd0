/*
 * Collapses a CurrencyListView once, right after the next layout of the view this listener was
 * added to. The list's height animates from its item container's measured height down to its first
 * row plus one row spacing.
 */
package app.ui.cards

import android.view.View

import androidx.core.view.get

import com.ralrerix.myoldmutual.view.CurrencyListView
import app.listeners.CardMargins

/** The vertical gap between rows: the spacing above each. */
private val CardMargins.size: Int
    get() = top

internal class CurrencyListLayoutListener(private val currencyList: CurrencyListView) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters first so it runs only once, and layouts caused by the animation don't start
        // it again.
        view.removeOnLayoutChangeListener(this)

        // An empty item container makes this index lookup throw.
        val firstViewHeight = currencyList.binding.itemContainer[0].measuredHeight
        currencyList.animateHeight(
            startHeight = currencyList.binding.itemContainer.measuredHeight,
            endHeight = firstViewHeight + currencyList.itemSpacing.size,
            duration = firstViewHeight
        )

        currencyList.binding.itemContainer.let {
            it.layoutParams = it.layoutParams.apply {
                height = currencyList.expandedHeight
            }
        }
        currencyList.horizontalBias = false
    }
}
