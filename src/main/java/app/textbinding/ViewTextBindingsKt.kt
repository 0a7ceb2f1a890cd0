package app.textbinding

import android.view.View
import android.widget.TextView

/**
 * The TextView is looked up under parentView on first access, not here.
 */
fun bindTextView(
	parentView: View,
	textViewId: Int,
	transform: (TextView.(CharSequence?) -> CharSequence?)? = null,
	onChanged: (TextView.(CharSequence?, CharSequence?) -> Unit)? = null
): ViewTextDelegate {
	return ViewTextDelegate({ parentView }, textViewId, onChanged, transform)
}

/**
 * Lets a trailing lambda bind as the change listener rather than the transform.
 */
fun bindTextView(
	parentView: View,
	textViewId: Int,
	onChanged: TextView.(CharSequence?, CharSequence?) -> Unit
): ViewTextDelegate {
	return bindTextView(parentView, textViewId, null, onChanged)
}
