/*
 * Row showing a goal status title, a coloured indicator and an item count. Title and count are
 * text properties bound to the inflated TextViews. Colour and indicator geometry write straight to
 * the binding's views. setStatus and setCount turn model values into those properties.
 */
package app.goals.ui2

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ralrerix.commonui.delegates.viewBinding
import app.textbinding.bindTextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalsStatusBinding
import com.ralrerix.myoldmutual.goals.model.GoalStatus

class GoalsStatusView(context: Context) : LinearLayout(context, null) {

	private val binding by viewBinding(ViewGoalsStatusBinding::class)

	private val statusDelegate = bindTextView(this, R.id.status)
	private val countDelegate = bindTextView(this, R.id.itemCount)

	var title by statusDelegate

	var count by countDelegate

	/**
	 * The setter tints the indicator with a colour filter. The field only keeps the last value, so
	 * reading it does not reflect any tint applied elsewhere.
	 */
	var color: Int = Color.WHITE
		set(value) {
			field = value
			binding.indicator.setColorFilter(value)
		}

	/**
	 * The getter reports 0 when the status view's layout params carry no margins. The setter casts
	 * without that check and throws ClassCastException in that case.
	 */
	var indicatorMargin: Int
		get() {
			val current = binding.status.layoutParams
			return if (current is ViewGroup.MarginLayoutParams) {
				current.marginStart
			} else {
				0
			}
		}
		set(value) {
			val params = binding.status.layoutParams as ViewGroup.MarginLayoutParams
			params.setMarginStart(value)
			// The params are reassigned so the change triggers a new layout pass.
			binding.status.layoutParams = params
		}

	var indicatorWidth: Int
		get() {
			// This is the measured width, which stays 0 until the indicator has been laid out,
			// even after the setter has run.
			return binding.indicator.width
		}
		set(width) {
			val current = binding.indicator.layoutParams
			current.width = width
			binding.indicator.layoutParams = current
		}

	fun setStatus(status: GoalStatus) {
		title = status.resolveTitle(context)
		color = status.resolveColor(context)
	}

	fun setCount(count: Int) {
		// The count is shown as a plain decimal, so 3 becomes "3".
		this.count = count.toString()
	}

}
