/*
 * After each edit, re-reports the text answer's completeness using the feedback input's validity.
 */
package app.ui.clicks2

import android.text.Editable
import app.listeners.SimpleTextWatcher

class CommentWatcher(val view: TextAnswerView) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable) {
        view.notifyAnswerChanged(view.bindingOf().feedbackInput.isValid())
    }
    
}
