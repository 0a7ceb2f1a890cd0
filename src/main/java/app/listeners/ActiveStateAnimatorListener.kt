/*
 * Sets a banner view's state to active when an animation ends; the other animator callbacks do
 * nothing.
 */
package app.listeners

import android.animation.Animator
import com.ralrerix.commonui.view.BannerView

class ActiveStateAnimatorListener(private val view: BannerView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Android also calls onAnimationEnd after a cancel, so cancelled animations end active
        // too.
        view.state = BannerView.State.ACTIVE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
