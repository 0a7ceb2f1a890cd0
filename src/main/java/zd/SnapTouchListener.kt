package zd

import android.view.MotionEvent
import android.view.View

/** Passes touches to the fling detector and settles on the snap index when the finger lifts. */
internal class SnapTouchListener(private val scroller: SnapScroller) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (scroller.gestureDetector.onTouchEvent(event)) {
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            view.post { scroller.scrollToChild(scroller.snapIndex) }
        }
        return false
    }
}
