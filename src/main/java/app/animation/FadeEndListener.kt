/*
 * Sets the view's alpha back to endAlpha when an animation ends, but only if restoreAlpha is true,
 * undoing a fade to zero; other events do nothing.
 */
package app.animation

import android.animation.Animator
import android.view.View

internal class FadeEndListener(
  private val restoreAlpha: Boolean,
  private val targetView: View,
  private val endAlpha: Float
) : Animator.AnimatorListener {

  override fun onAnimationRepeat(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    if (restoreAlpha) {
      targetView.alpha = endAlpha
    }
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationStart(animation: Animator) {}
}
