/*
 * Property delegate that reads and writes a TextView's text. The TextView is found once, lazily,
 * under the provided view. A write can pass through an optional transform before it is shown, and
 * then notifies an optional listener with the old and new text.
 */
package app.textbinding

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewTextDelegate(
	private val viewProvider: () -> View?,
	@IdRes private val textViewId: Int,
	private val onChanged: (TextView.(CharSequence?, CharSequence?) -> Unit)? = null,
	private val transform: (TextView.(CharSequence?) -> CharSequence?)? = null
) : ReadWriteProperty<Any?, CharSequence?> {
	private val textViewLazy = lazy {
		// The lookup runs on first access and fails with IllegalStateException if the provider
		// returns null or no view has the id. The result is cached, so a later layout swap is not
		// seen.
		viewProvider()?.findViewById<TextView>(textViewId) ?: error("Property can't be initialized: No valid TextView available!")
	}

	private val textView: TextView
		get() = textViewLazy.value

	override fun getValue(thisRef: Any?, property: KProperty<*>): CharSequence? {
		return readText(property)
	}

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: CharSequence?) {
		writeText(property, value)
	}

	fun readText(property: KProperty<*>): CharSequence? {
		// Returns what the TextView currently shows, not the last value written. For example,
		// after writing null, TextView reports empty text.
		return textView.text
	}

	fun writeText(property: KProperty<*>, value: CharSequence?) {
		// The old text is read before the assignment so the listener can compare it with the new
		// value. The listener gets the transformed text, for example "AB" if a transform
		// upper-cases "ab".
		val current = textView.text
		val new = if (transform != null) transform.invoke(textView, value) else value
		textView.text = new
		onChanged?.invoke(textView, current, new)
	}

}
