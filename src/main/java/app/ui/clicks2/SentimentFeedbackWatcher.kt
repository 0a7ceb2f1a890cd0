/*
 * After each edit of the sentiment view's feedback text, reports completeness as the feedback
 * input's validity.
 */
package app.ui.clicks2

import android.text.Editable
import app.listeners.SimpleTextWatcher

class SentimentFeedbackWatcher(private val view: SentimentAnswerView) : SimpleTextWatcher {

    override fun afterTextChanged(s: Editable) {
        view.notifyAnswerChanged(view.bindingOf().feedbackInput.isValid())
    }
}
