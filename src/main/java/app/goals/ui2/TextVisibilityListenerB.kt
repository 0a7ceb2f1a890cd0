/*
 * Sets the TextView to GONE when the new text is null or blank (for example "  "), and to VISIBLE
 * otherwise. The previous text is not used.
 */
package app.goals.ui2

import android.view.View
import android.widget.TextView

object TextVisibilityListenerB : (TextView, CharSequence?, CharSequence?) -> Unit {

	override fun invoke(view: TextView, prev: CharSequence?, new: CharSequence?) {
		val visibility = when {
			new.isNullOrBlank() -> View.GONE
			else -> View.VISIBLE
		}
		view.visibility = visibility
	}
}
