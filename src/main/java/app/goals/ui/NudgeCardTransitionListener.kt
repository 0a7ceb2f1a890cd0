package app.goals.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import app.interop.setViewVisibilityInSets
import com.ralrerix.myoldmutual.goals.fragments.GoalDetailsFragment

/**
 * Once the jump to the start-to-end transition completes, hides the dismissed nudge card in every
 * constraint set, so later transitions do not show it again.
 */
internal class NudgeCardTransitionListener(private val fragment: GoalDetailsFragment) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        fragment.binding.motionLayout.setViewVisibilityInSets(fragment.binding.nudgeCard, isVisible = false)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
