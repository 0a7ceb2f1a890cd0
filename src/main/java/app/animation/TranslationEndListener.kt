/*
 * Puts the view's translationY back to 0 when an animation ends, but only if resetTranslation is
 * true; other events do nothing.
 */
package app.animation

import android.animation.Animator
import android.view.View

internal class TranslationEndListener(
  private val resetTranslation: Boolean,
  private val targetView: View
) : Animator.AnimatorListener {

  override fun onAnimationRepeat(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    if (resetTranslation) {
      targetView.translationY = 0f
    }
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationStart(animation: Animator) {}
}
