/*
 * After each edit of the rating view's feedback text, reports completeness as the feedback input's
 * validity.
 */
package app.ui.clicks2

import android.text.Editable
import app.listeners.SimpleTextWatcher

class RatingFeedbackWatcher(private val view: RatingAnswerView) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable) {
        view.notifyAnswerChanged(view.bindingOf().feedbackInput.isValid())
    }
}
