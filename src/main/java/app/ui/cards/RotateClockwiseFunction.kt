/*
 * Singleton function that applies the spinClockwise extension to a given AnimatorSet for a view.
 */
package app.ui.cards

import android.animation.AnimatorSet
import android.view.View

import app.animation.spinClockwise as rotateClockwiseAnimator

object RotateClockwiseFunction : (AnimatorSet, View) -> Unit {
    override fun invoke(animatorSet: AnimatorSet, view: View) {
        animatorSet.rotateClockwiseAnimator(view)
    }
}
