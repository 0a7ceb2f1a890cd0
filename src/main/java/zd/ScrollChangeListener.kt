package zd

import android.view.ViewTreeObserver

/** Follows manual scrolling: the child under the viewport midpoint becomes the snap index. */
internal class ScrollChangeListener(private val scroller: SnapScroller) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // A running snap animation already targets its child.
        if (scroller.animator?.isRunning != true) {
            scroller.snapToNearest()
        }
    }
}
