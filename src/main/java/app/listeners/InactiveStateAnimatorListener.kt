/*
 * Hides a banner and marks it inactive when an animation ends, guarded by a shared flag.
 */
package app.listeners

import android.animation.Animator
import com.ralrerix.commonui.view.BannerView
import java.util.concurrent.atomic.AtomicBoolean

class InactiveStateAnimatorListener(
    private val endHandled: AtomicBoolean,
    private val view: BannerView,
    private val onEndAction: (() -> Unit)?
) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Once the shared flag is set, later end callbacks skip this block; onEndAction runs
        // before the state becomes inactive.
        if (!endHandled.get()) {
            endHandled.set(true)
            view.setBannerVisible(false)
            onEndAction?.invoke()
            view.state = BannerView.State.INACTIVE
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
