package app.ui.cards

import android.animation.AnimatorSet
import android.view.View

import app.animation.spinCounterClockwise as rotateAntiClockwiseAnimator

/**
 * Object form lets this rotation be passed wherever an (AnimatorSet, View) -> Unit is expected.
 */
object RotateAntiClockwiseFunction : (AnimatorSet, View) -> Unit {
    override fun invoke(p1: AnimatorSet, p2: View) {
        p1.rotateAntiClockwiseAnimator(p2)
    }
}
