/*
 * Singleton function that applies the spinCounterClockwise extension to a given AnimatorSet for a
 * view, usable wherever an (AnimatorSet, View) function is expected.
 */
package app.ui.cards

import android.animation.AnimatorSet
import android.view.View

import app.animation.spinCounterClockwise as rotateAntiClockwiseAnimator

object RotateAntiClockwiseFunction : (AnimatorSet, View) -> Unit {
    override fun invoke(animatorSet: AnimatorSet, view: View) {
        animatorSet.rotateAntiClockwiseAnimator(view)
    }
}
