/*
 * Replaces the intro and outro runners with StaggeredAnimators that collect views, hide them, and
 * later fade and slide each one in after its own delay. Subclasses register views in
 * createAnimators through animateViews or animateTargets. start then builds a fresh set of
 * fadeSlideIn animations from the stored configs, and reset hides the views again so a new start
 * can replay them.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import app.listeners.ViewCollector
import com.ralrerix.myoldmutual.MainActivity

/**
 * Extension of [IntroFragment] that staggers the intro animations of the given views.
 */
abstract class StaggeredIntroFragment : IntroFragment {
  // region Constructors
  constructor() : super()
  constructor(contentLayoutId: Int) : super(contentLayoutId)
  constructor(@LayoutRes contentLayoutId: Int, @StyleRes themeResId: Int) : super(
      contentLayoutId, themeResId
  )

  // endregion

  /**
   * Whether the screen is shown in the main activity, which holds the products toolbar and the
   * swipe-to-refresh layout that the contract screens attach to.
   */
  protected fun isViewingProducts(): Boolean = activity is MainActivity

  protected fun hasSwipeRefresh(): Boolean = isViewingProducts()

  override fun initAnimators() {
    introAnimator = StaggeredAnimator(AnimatorSet())
    outroAnimator = StaggeredAnimator(AnimatorSet())

    createAnimators()
  }

  protected fun animateViews(controller: AnimationController?, vararg views: View) {
    val targets = views.toDelayedTargets()

    animateTargets(controller, *targets)
  }

  protected fun animateTargets(controller: AnimationController?, vararg targets: Pair<View, Long>) {
    // Controllers of any other type ignore the targets.
    if (controller is StaggeredAnimator) {
      controller.addTargets(targets)
    }
  }

  protected fun Array<out View>.toDelayedTargets(
    startDelay: Long = 0,
    interval: Long = 100
  ): Array<Pair<View, Long>> {
    var current: Long = startDelay

    // Delays grow by interval per view in array order: with the defaults, three views get 0, 100
    // and 200 ms.
    return map { (it to current).also { current += interval } }.toTypedArray()
  }

  protected inner class StaggeredAnimator(set: AnimatorSet) : AnimationController {
    private val configs: MutableList<Config> = mutableListOf()
    private var started: Boolean = false

    override fun start(delay: Long) {
      if (started) return
      started = true

      val superSet = AnimatorSet()
      configs.forEach { config ->
        // restore the view's original alpha before animating it
        config.view.alpha = config.alpha

        // fadeIn fades up to whatever alpha it finds, and addTargets or reset left the view at 0,
        // which is why the alpha goes back first. A ViewCollector supplies its own targets, given
        // the previous config's delay plus its own: delays 100 then 200 pass 300.
        if (config.view is ViewCollector) {
          (config.view as ViewCollector).collectItems(
              (configs.getOrNull(configs.indexOf(config) - 1)?.delay ?: 0L) + config.delay
          ).also {
            superSet.playTogether(
                AnimatorSet().apply {
                  playWithDelays(*it)
                })
          }
        } else {
          superSet.playTogether(
              AnimatorSet().apply {
                playWithDelays(config.view to config.delay)
              })
        }
      }

      // All child sets are played together, so each one begins after this delay plus its own
      // startDelay. The set is new on every start, so exactly one end listener is attached to it.
      superSet.apply {
        startDelay = delay

        addListener(StaggeredEndListener(this@StaggeredIntroFragment))
        start()
      }
    }

    override fun reset() {
      started = false
      configs.forEach { it.view.alpha = 0f }
    }

    fun addTargets(targets: Array<out Pair<View, Long>>) {
      targets.forEach {
        // The alpha is recorded before the view is hidden, so start can fade it back to that
        // value.
        configs.add(Config(it.first, it.second, it.first.alpha))
        it.first.alpha = 0f
      }
    }
  }

  class StaggeredEndListener(
    private val fragment: StaggeredIntroFragment
  ) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
      fragment.onIntroEnd()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
  }

  data class Config(
    val view: View,
    val delay: Long,
    val alpha: Float
  )
}
