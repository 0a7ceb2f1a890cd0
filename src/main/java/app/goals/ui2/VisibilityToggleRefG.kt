package app.goals.ui2

import android.view.View
import android.widget.TextView
import app.common.text.toggleVisibilityOnTextChanged

/**
 * Listener object for bindTextView: every text change, with its old and new text, is passed to
 * toggleVisibilityOnTextChanged on the parent view given at construction.
 */
class VisibilityToggleRefG(private val parent: View) : (TextView, CharSequence?, CharSequence?) -> Unit {
	override fun invoke(view: TextView, oldText: CharSequence?, newText: CharSequence?) {
		parent.toggleVisibilityOnTextChanged(view, oldText, newText)
	}
}
