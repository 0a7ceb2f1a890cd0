/*
 * Builds property animations for views: single-view fades, spins and slides return
 * ObjectAnimators, and the AnimatorSet extensions combine them into fade-and-slide entrances and
 * exits. fadeSlideIn pairs fadeIn with a drop along translationY. fadeSlideOut pairs fadeOut with
 * a rise, plus end listeners that can put alpha and translation back. playWithDelays runs one
 * fadeSlideIn per view inside one set.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

// region Animation Presets
// region MultiTarget Presets
internal fun AnimatorSet.playWithDelays(
  vararg targets: Pair<View, Long>, animDuration: Long = 500L
) = apply {
  // Each pair gets its own child set whose startDelay is the pair's delay, and the children play
  // together, so delays count from the parent's start: pairs (a, 0) and (b, 100) start b 100 ms
  // after a.
  playTogether(targets.map {
    AnimatorSet().apply { fadeSlideIn(it.first, it.second, animDuration) }
  })
}
// endregion

// region Single-Target Presets
fun View.fadeIn(
  duration: Long,
  endAlpha: Float = alpha,
  interpolator: Interpolator = LinearInterpolator()
): ObjectAnimator {
  // Start from fully transparent
  alpha = 0f
  // The endAlpha default was read before alpha was zeroed, so a view at 0.6 animates from 0 back
  // to 0.6; the start value passed here is therefore always 0.
  return ObjectAnimator.ofFloat(this, View.ALPHA.name, alpha, endAlpha).apply {
    this@apply.duration = duration
    this@apply.interpolator = interpolator
  }
}

private fun View.fadeOut(
  duration: Long,
  interpolator: Interpolator = LinearInterpolator(),
  restoreAlpha: Boolean = false
) = ObjectAnimator.ofFloat(this, View.ALPHA.name, alpha, 0f).apply {
  // This alpha is the view's, read as the animator is built; FadeEndListener writes it back after
  // the fade when restoreAlpha is set.
  val endAlpha = alpha

  this@apply.duration = duration
  this@apply.interpolator = interpolator
  this@apply.addListener(FadeEndListener(restoreAlpha, this@fadeOut, endAlpha))
}

private fun View.spin(duration: Long, interpolator: Interpolator, degrees: Float) =
  ObjectAnimator.ofFloat(this, View.ROTATION.name, rotation, rotation + degrees).apply {
    this@apply.duration = duration
    this@apply.interpolator = interpolator
  }

fun AnimatorSet.spinCounterClockwise(view: View) {
  startDelay = 0L
  play(view.spin(300L, AccelerateDecelerateInterpolator(), -180f))
}

fun AnimatorSet.spinClockwise(view: View) {
  startDelay = 0L
  play(view.spin(300L, AccelerateDecelerateInterpolator(), 180f))
}

fun AnimatorSet.fadeSlideIn(
  target: View,
  startDelay: Long = 0,
  animDuration: Long = 500,
  distance: Float = 100f
) {
  this.startDelay = startDelay

  // Fade in
  val fadeInView = target.fadeIn(duration = animDuration)
  val scaleUp = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y.name, -distance, 0f)
    .apply {
      duration = animDuration
      interpolator = DecelerateInterpolator()
    }

  playTogether(fadeInView, scaleUp)
}

fun View.slideFromX(
  duration: Long, interpolator: Interpolator, fromX: Float
): ObjectAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X.name, fromX, translationX).apply {
  this@apply.duration = duration
  this@apply.interpolator = interpolator
}

fun AnimatorSet.fadeSlideOut(
  target: View,
  startDelay: Long = 0,
  animDuration: Long = 500,
  distance: Float = 100f,
  resetTranslation: Boolean = false
) {
  this.startDelay = startDelay

  val fadeOut = target.fadeOut(animDuration, restoreAlpha = resetTranslation)

  val scaleUp = ObjectAnimator.ofFloat(
    target, View.TRANSLATION_Y.name, 0f, -distance
  ).apply {
    duration = animDuration
    interpolator = DecelerateInterpolator()
    addListener(TranslationEndListener(resetTranslation, target))
  }

  playTogether(fadeOut, scaleUp)
}
// endregion
// endregion
