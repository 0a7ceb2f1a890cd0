package app.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Implementations must themselves be ViewGroups, because nestedChildren casts this.
 */
interface ViewCollector {

    fun collectItems(parentVerticalOffset: Long): Array<Pair<View, Long>>

    fun collectViewItems(
        views: Array<View>,
        parentVerticalOffset: Long = 0,
        outputItemMargin: Long = 100
    ): Array<Pair<View, Long>> {

        val outputViews = mutableListOf<Pair<View, Long>>()
        var currentVerticalOffset = parentVerticalOffset

        views.forEach {
            if (it is ViewCollector) {
                // nested collectors are laid out from the running offset
                outputViews.addAll(
                    it.collectItems(
                        currentVerticalOffset
                    )
                )
            } else {
                outputViews.add(
                    it to currentVerticalOffset
                )
            }

            // The next offset is taken from the last entry added, so a nested collector's final
            // offset plus the margin places the following view. A first collector that returns
            // nothing leaves the offset as it is.
            val lastOutputView = outputViews.lastOrNull() ?: return@forEach
            // With offset 0 and the default margin 100, three plain views get 0, 100 and 200.
            currentVerticalOffset = lastOutputView.second +
                    outputItemMargin
        }

        return outputViews.toTypedArray()
    }

    fun nestedChildren(
        vararg nestedViewGroups: Int
    ): Array<View> {
        // walk down the nested view groups by id and return the children of the last one
        var target: View = this as ViewGroup
        nestedViewGroups.forEach {
            // Each id is searched inside the previous match, and that match must be a ViewGroup.
            target = (target as ViewGroup).requireViewById<View>(it)
        }
        return (target as ViewGroup).children.toList().toTypedArray()
    }
}
