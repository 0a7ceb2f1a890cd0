/*
 * Watches a text field and, after each edit, stores the subclass's validate result in valid, which
 * is false until the first edit.
 */
package app.validation2

import android.text.Editable
import app.listeners.SimpleTextWatcher

abstract class TextValidator : SimpleTextWatcher {
    var valid = false
    var text : CharSequence = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        valid = validate(s.toString())
    }

    abstract fun validate(text: String): Boolean

}
