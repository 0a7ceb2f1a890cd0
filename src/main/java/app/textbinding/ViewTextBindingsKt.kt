/*
 * Factory functions for ViewTextDelegate, which binds a CharSequence property to a TextView found
 * by id under a parent view. Each variant ends in the four-argument bindTextView. The others fill
 * in this as the parent, or null for the transform and the listener. The many extension names are
 * aliases: those taking a listener forward it unchanged, and the rest bind with no listener.
 */
package app.textbinding

import android.view.View
import android.widget.TextView

fun bindTextView(
	parentView: View,
	textViewId: Int,
	transform: (TextView.(CharSequence?) -> CharSequence?)? = null,
	onChanged: (TextView.(CharSequence?, CharSequence?) -> Unit)? = null
): ViewTextDelegate {
	// The parent is captured in a lambda, and the delegate takes the listener before the
	// transform, the reverse of this function's parameter order.
	return ViewTextDelegate({ parentView }, textViewId, onChanged, transform)
}

@JvmName("bindTextViewWithListener")
fun bindTextView(
	parentView: View,
	textViewId: Int,
	onChanged: TextView.(CharSequence?, CharSequence?) -> Unit
): ViewTextDelegate {
	// This overload lets a three-argument call pass a listener positionally, as
	// GoalsAssumptionsSectionView does; otherwise the third argument would fill the transform.
	return bindTextView(parentView, textViewId, null, onChanged)
}

/**
 * The same binding looked up under this view, for use inside custom views.
 */
fun View.bindTextView(
	id: Int,
	onChanged: (TextView.(CharSequence?, CharSequence?) -> Unit)? = null
): ViewTextDelegate {
	// The receiver view becomes the parent, and no transform is applied.
	return bindTextView(this, id, null, onChanged)
}

// The same binding under the names some views use.
fun View.boundTextView(
	textViewId: Int,
	transform: (TextView.(CharSequence?) -> CharSequence?)? = null,
	onChanged: (TextView.(CharSequence?, CharSequence?) -> Unit)? = null
): ViewTextDelegate = bindTextView(this, textViewId, transform, onChanged)

/**
 * Forwards to the View.bindTextView extension with the listener unchanged.
 */
fun View.boundTextViewWithCallback(textViewId: Int, onChanged: TextView.(CharSequence?, CharSequence?) -> Unit) =
	bindTextView(textViewId, onChanged)

/**
 * Same binding as View.bindTextView with a listener.
 */
fun View.bindTextViewOnChange(textViewId: Int, onChanged: TextView.(CharSequence?, CharSequence?) -> Unit) =
	bindTextView(textViewId, onChanged)

/**
 * Same binding as View.bindTextView with a listener.
 */
fun View.bindTextViewWithCallback(textViewId: Int, onChanged: TextView.(CharSequence?, CharSequence?) -> Unit) =
	bindTextView(textViewId, onChanged)

/**
 * Same binding as View.bindTextView with a listener.
 */
fun View.bindTextViewWithUpdater(textViewId: Int, onChanged: TextView.(CharSequence?, CharSequence?) -> Unit) =
	bindTextView(textViewId, onChanged)

/**
 * Same binding as View.bindTextView, with the change listener under a different parameter name.
 */
fun View.viewTextWithListener(textViewId: Int, onTextChange: TextView.(CharSequence?, CharSequence?) -> Unit) =
	bindTextView(textViewId, onTextChange)

/**
 * Binding with neither a transform nor a listener.
 */
fun View.textField(textViewId: Int) = bindTextView(textViewId)

fun View.viewText(textViewId: Int) = bindTextView(textViewId)

fun View.bindText(textViewId: Int) = bindTextView(textViewId)

/**
 * Top-level binding with no transform or listener, for an explicitly given parent.
 */
@JvmName("bindTextOf")
fun bindText(parentView: View, textViewId: Int) = bindTextView(parentView, textViewId)
