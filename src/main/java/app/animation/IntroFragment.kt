/*
 * Gives a themed fragment two animation controllers, intro and outro, created in onViewCreated
 * before the subclass's createAnimators fills them. Each AnimatorRunner wraps one reused
 * AnimatorSet and starts it at most once until reset. When the set ends, IntroEndListener calls
 * the fragment's onIntroEnd.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * Base Fragment that includes an intro and outro [AnimationController].
 * Subclasses provide [createAnimators]; [initAnimators] is called from [onViewCreated].
 */
abstract class IntroFragment : ThemedFragment {

  lateinit var introAnimator: AnimationController
  lateinit var outroAnimator: AnimationController

  // region Constructors
  constructor() : super()
  constructor(contentLayoutId: Int) : super(contentLayoutId)
  constructor(@LayoutRes contentLayoutId: Int, @StyleRes themeResId: Int) : super(
      contentLayoutId, themeResId
  )

  // endregion

  /**
   * Creates intro and outro animators to be used to coordinate animations.
   */
  protected abstract fun createAnimators()

  /**
   * Called after the [IntroFragment.introAnimator] ends.
   */
  protected open fun onIntroEnd() {}

  protected open fun initAnimators() {
    introAnimator = AnimatorRunner(AnimatorSet())
    outroAnimator = AnimatorRunner(AnimatorSet())

    // Runs after both controllers are assigned, so createAnimators can use them without tripping
    // lateinit.
    createAnimators()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initAnimators()
  }

  protected fun createTarget(view: View, delay: Long): Pair<View, Long> = view to delay

  protected open inner class AnimatorRunner(private val animatorSet: AnimatorSet) : AnimationController {
    var started: Boolean = false

    override fun start(delay: Long) {
      // Later calls do nothing until reset clears the flag; reset does not stop a set that is
      // running.
      if (started) return
      started = true

      animatorSet.startDelay = delay
      // The same set is started again after each reset, so the end listener is added only once.
      // listeners is null before any listener exists, and the != true test treats that as absent.
      if (animatorSet.listeners?.any { it is IntroEndListener } != true) {
        animatorSet.addListener(IntroEndListener(this@IntroFragment))
      }
      animatorSet.start()
    }

    override fun reset() {
      started = false
    }
  }

  class IntroEndListener(private val introFragment: IntroFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
      introFragment.onIntroEnd()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
  }
}
