package app.goals.ui2

import android.view.View
import android.widget.TextView
import app.common.text.toggleVisibilityOnTextChanged

/**
 * Function object that forwards each text change on a bound TextView, with the old and new text,
 * to toggleVisibilityOnTextChanged on the parent it was built with. It fits bindTextView's
 * onChanged slot.
 */
class VisibilityToggleRef(private val parent: View) : (TextView, CharSequence?, CharSequence?) -> Unit {
	override fun invoke(view: TextView, oldText: CharSequence?, newText: CharSequence?) {
		parent.toggleVisibilityOnTextChanged(view, oldText, newText)
	}
}
