/*
 * Animator listener that, when the animation ends, hides every given view and re-enables the
 * optional TextView. A cancel also reaches onAnimationEnd.
 */
package app.goals.ui2

import android.animation.Animator
import android.view.View
import android.widget.TextView

class ViewsHideOnAnimationEnd(
	private val views: Array<View>,
	private val textView: TextView?
) : Animator.AnimatorListener {
	override fun onAnimationStart(animation: Animator) {}

	override fun onAnimationEnd(animation: Animator) {
		views.forEach {
			// Alpha goes back to fully opaque before the view is hidden, so a view faded out by
			// the animation is not invisible when it is shown again.
			it.alpha = 1.0f
			it.visibility = View.GONE
		}
		textView?.isEnabled = true
	}

	override fun onAnimationCancel(animation: Animator) {}

	override fun onAnimationRepeat(animation: Animator) {}
}
