/*
 * Linear layout that lets children draw past its bounds and reports all its children, in layout
 * order, to the ViewCollector logic. collectItems calls collectViewItems without topOffset, so
 * that argument takes the default declared in ViewCollector, since an override cannot declare its
 * own.
 */
package com.ralrerix.myoldmutual.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import app.listeners.ViewCollector

class CascadingLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs), ViewCollector {
    init {
        clipChildren = false
    }

    override fun collectItems(rootCenterX: Long): Array<Pair<View, Long>> {
        return collectViewItems(children.toList().toTypedArray(), rootCenterX)
    }

    override fun collectViewItems(
        views: Array<View>,
        rootCenterX: Long,
        topOffset: Long
    ): Array<Pair<View, Long>> {
        return super.collectViewItems(
            views,
            rootCenterX,
            topOffset
        )
    }
}
