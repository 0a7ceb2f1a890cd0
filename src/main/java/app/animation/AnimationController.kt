package app.animation

/**
 * Controls an animation's start and reset logic.
 */
interface AnimationController {
  /**
   * Starts the animator.
   *
   * @param delay delay time in ms
   */
  fun start(delay: Long = 100L)

  /**
   * Resets the animator.
   */
  fun reset()
}
