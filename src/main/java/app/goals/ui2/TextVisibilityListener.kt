/*
 * Hides the given TextView with GONE when the new text is null, empty or only whitespace, and
 * shows it otherwise. The previous text is ignored.
 */
package app.goals.ui2

import android.view.View
import android.widget.TextView

object TextVisibilityListener : (TextView, CharSequence?, CharSequence?) -> Unit {

	override fun invoke(view: TextView, prev: CharSequence?, new: CharSequence?) {
		val visibility = when {
			new.isNullOrBlank() -> View.GONE
			else -> View.VISIBLE
		}
		view.visibility = visibility
	}
}
