/*
 * Snaps a vertical or horizontal scroll view to its content's children. One listener object reacts
 * to scroll changes and another to touches, with the fling detector exposed to them. A fast enough
 * fling moves snapStep children in the fling's opposite direction. snapToNearest picks the child
 * under the middle of the screen and reports index changes through onSnapListener. Scrolling is an
 * ObjectAnimator on scrollY or scrollX, and new requests are ignored while it runs.
 */
package zd

import android.animation.ObjectAnimator
import android.content.Context
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import kotlin.math.sign

internal class SnapScroller {

    private val vertical: Boolean
    private val context: Context get() = scrollView.context
    internal val gestureDetector: GestureDetector
    /**
     * Half the display height, or half the display width for horizontal, taken from display
     * metrics rather than the view's own size.
     */
    private val halfViewportSize: Int

    val scrollView: FrameLayout
    val scrollContent: ViewGroup
    val snapStep: Int

    var onSnapListener: ((Int, Int) -> Unit)? = null

    internal var flingVelocityThreshold = 1000f
    internal var animationDuration = 200L

    /**
     * -1 until the first snap, and always a multiple of snapStep once set.
     */
    internal var snapIndex = -1

    internal var animator: ObjectAnimator? = null

    constructor(scrollView: NestedScrollView, scrollContent: ViewGroup, snapStep: Int = 1) {
        this.scrollView = scrollView
        this.scrollContent = scrollContent
        this.snapStep = snapStep
        vertical = true
        halfViewportSize = context.resources.displayMetrics.heightPixels / 2
        gestureDetector = GestureDetector(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    return handleFling(velocityY)
                }
            }
        )
        attachListeners()
    }

    constructor(scrollView: HorizontalScrollView, scrollContent: ViewGroup, snapStep: Int) {
        this.scrollView = scrollView
        this.scrollContent = scrollContent
        this.snapStep = snapStep
        vertical = false
        halfViewportSize = context.resources.displayMetrics.widthPixels / 2
        gestureDetector = GestureDetector(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    return handleFling(velocityX)
                }
            }
        )
        attachListeners()
    }

    private fun attachListeners() {
        scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollChangeListener(this))
        scrollView.setOnTouchListener(SnapTouchListener(this))
    }

    fun snapToNearest() {
        // Example: scrollY 800 with a display height of 2000 puts the anchor at 1800. A child
        // spanning 1500 to 2500 is selected.
        val intAnchorOffset = if (vertical) scrollView.scrollY else scrollView.scrollX
        val intAnchorY = intAnchorOffset + halfViewportSize

        for (i in 0 until scrollContent.childCount) {
            val child = scrollContent[i]

            val topY: Int
            val bottomY: Int

            if (vertical) {
                topY = child.top
                bottomY = child.bottom
            } else {
                topY = child.left
                bottomY = child.right
            }

            // Bounds are inclusive, so at a shared edge the earlier child wins.
            if (intAnchorY in topY..bottomY) {
                setSnapIndex(i)
                break
            }
        }
    }

    /**
     * Returns true whenever the request is consumed, including while an animation runs, and false
     * for an index outside the children.
     */
    fun scrollToChild(index: Int): Boolean {

        // Ignore requests while a snap animation is running
        if (animator?.isRunning == true) return true

        if (index >= 0 && index < scrollContent.childCount) {
            scrollContent.getChildAt(index)?.run {
                animator = ObjectAnimator.ofInt(
                    scrollView,
                    if (vertical) "scrollY" else "scrollX",
                    if (vertical) top else left
                ).apply {
                    duration = animationDuration
                    interpolator = DecelerateInterpolator()
                }.also(ObjectAnimator::start)
            }

            // Only horizontal snapping gives feedback here, and only when the index changes
            if (!vertical && snapIndex != index) {
                scrollView.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            return true
        }
        return false
    }

    private fun setSnapIndex(index: Int) {
        // Round down to the first index of the current step
        val roundedIndex = if(snapStep > 0) (index / snapStep) * snapStep else index
        // The listener fires only when the rounded index changes, so repeated scroll events at the
        // same position are silent.
        if (snapIndex != roundedIndex && index >= 0 && index < scrollContent.childCount) {
            val oldIndex = snapIndex

            snapIndex = roundedIndex

            onSnapListener?.invoke(oldIndex, snapIndex)
        }
    }

    companion object {
        private fun SnapScroller.handleFling(velocity: Float): Boolean {
            // Example: snapIndex 2, snapStep 1 and velocity -1500 give a sign of -1, so the target
            // is 3. Velocities below 1000 in magnitude return false and leave the gesture
            // unhandled.
            return if (Math.abs(velocity) < flingVelocityThreshold) {
                false
            } else scrollToChild(snapIndex - velocity.sign.toInt() * snapStep)
        }
    }
}
