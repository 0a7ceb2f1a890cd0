/*
 * Function object that, on each text change of a TextView, lets the target view update its
 * visibility from the old and new text.
 */
package instore.view

import android.view.View
import android.widget.TextView
import app.common.text.toggleVisibilityOnTextChanged

class TextVisibilityAdapter(
    private val target: View
) : (TextView, CharSequence?, CharSequence?) -> Unit {
    override fun invoke(
        textView: TextView,
        oldValue: CharSequence?,
        newValue: CharSequence?
    ) {
        target.toggleVisibilityOnTextChanged(textView, oldValue, newValue)
    }
}
