package app.ui.cards

import android.animation.AnimatorSet
import android.view.View

import app.animation.spinClockwise as rotateClockwiseAnimator

/**
 * Object form lets this rotation be passed wherever an (AnimatorSet, View) -> Unit is expected.
 */
object RotateClockwiseFunction : (AnimatorSet, View) -> Unit {
    override fun invoke(p1: AnimatorSet, p2: View) {
        p1.rotateClockwiseAnimator(p2)
    }
}
