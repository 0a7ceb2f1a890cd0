/*
 * Adapts an optional no-argument callback to Animator.AnimatorListener, running it when the
 * animation ends; a null callback makes every event a no-op.
 */
package app.ui.cards

import android.animation.Animator

class AnimationEndListener(private val callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        callback?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
