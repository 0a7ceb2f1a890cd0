/*
 * Shows the TextView only when the new text has a non-whitespace character, so "0" shows it and ""
 * or null hides it. The previous text is not used.
 */
package app.goals.ui2

import android.view.View
import android.widget.TextView

object TextVisibilityListenerC : (TextView, CharSequence?, CharSequence?) -> Unit {

	override fun invoke(view: TextView, prev: CharSequence?, new: CharSequence?) {
		val visibility = when {
			new.isNullOrBlank() -> View.GONE
			else -> View.VISIBLE
		}
		view.visibility = visibility
	}
}
