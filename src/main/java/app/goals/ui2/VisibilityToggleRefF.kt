package app.goals.ui2

import android.view.View
import android.widget.TextView
import app.common.text.toggleVisibilityOnTextChanged

/**
 * Forwards each text change on a bound TextView, with the old and new text, to
 * toggleVisibilityOnTextChanged on the stored parent view. It matches the onChanged listener type
 * used by bindTextView.
 */
class VisibilityToggleRefF(private val parent: View)
	: (TextView, CharSequence?, CharSequence?) -> Unit {

	override fun invoke(view: TextView, oldText: CharSequence?, newText: CharSequence?) {
		parent.toggleVisibilityOnTextChanged(view, oldText, newText)
	}
}
