/*
 * Animator listener that sets one TextView to GONE when the animation ends. Android's Animator
 * also calls onAnimationEnd after a cancel, so a cancelled animation hides the view too.
 */
package app.goals.ui2

import android.animation.Animator
import android.view.View
import android.widget.TextView

class HideViewOnAnimationEnd(
	private val textView: TextView
) : Animator.AnimatorListener {
	override fun onAnimationStart(animation: Animator) {}

	override fun onAnimationEnd(animation: Animator) {
		textView.visibility = View.GONE
	}

	override fun onAnimationCancel(animation: Animator) {}

	override fun onAnimationRepeat(animation: Animator) {}
}
