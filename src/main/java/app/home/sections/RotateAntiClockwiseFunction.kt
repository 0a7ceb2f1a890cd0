/*
 * Exposes the counter-clockwise spin extension as a function value taking an AnimatorSet and the
 * View to rotate.
 */
package app.home.sections

import android.animation.AnimatorSet
import android.view.View
import app.animation.spinCounterClockwise as rotateAntiClockwiseAnimator

object RotateAntiClockwiseFunction : (AnimatorSet, View) -> Unit {
    override fun invoke(animatorSet: AnimatorSet, view: View) {
        animatorSet.rotateAntiClockwiseAnimator(view)
    }
}
