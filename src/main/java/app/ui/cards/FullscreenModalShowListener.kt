/*
 * Makes a modal VISIBLE as soon as its show animation starts, so it is on screen for the whole
 * animation; the other events are ignored.
 */
package app.ui.cards

import android.animation.Animator
import android.view.View

internal class FullscreenModalShowListener(private val modal: FullscreenModalView) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        modal.visibility = View.VISIBLE
    }
}
