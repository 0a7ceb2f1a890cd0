/*
 * Animator listener that hides the linked products nudge card by setting it GONE when its
 * animation ends. Start, repeat and cancel callbacks do nothing.
 */
package app.goals.ui

import android.animation.Animator
import android.view.View
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment

internal class NudgeCardHideListener(val fragment: LinkedProductsFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) =
        Unit

    override fun onAnimationEnd(animator: Animator) {
        with(fragment) {
            binding.nudgeCard.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) =
        Unit

    override fun onAnimationStart(animator: Animator) =
        Unit
}
