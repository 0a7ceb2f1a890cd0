/*
 * A constraint Flow that feeds the views it references into the ViewCollector pairing of each view
 * with a delay.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ViewCollector

class CascadingFlow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Flow(context, attrs), ViewCollector {

    override fun collectViewItems(
        views: Array<View>,
        defaultDelay: Long,
        delayIncrement: Long
    ): Array<Pair<View, Long>> {
        return super.collectViewItems(views, defaultDelay, delayIncrement)
    }

    override fun collectItems(defaultDelay: Long): Array<Pair<View, Long>> {
        // Throws ClassCastException unless this helper sits directly in a ConstraintLayout, from
        // which getViews resolves the referenced ids.
        val constraintLayout = parent as ConstraintLayout
        val getViews = getViews(constraintLayout)
        return collectViewItems(getViews, defaultDelay)
    }
}
