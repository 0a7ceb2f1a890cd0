/*
 * Finishes a modal's hide animation: when it ends, the modal is set GONE and removed from its
 * parent ViewGroup, and the other events are ignored.
 */
package app.ui.cards

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

internal class FullscreenModalHideListener(private val modal: FullscreenModalView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        modal.visibility = View.GONE
        (modal.parent as ViewGroup).removeView(modal)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
