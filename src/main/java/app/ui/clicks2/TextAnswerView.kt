/*
 * Collects a free-text answer from one validated input, and CommentWatcher reports its validity
 * after each edit.
 */
package app.ui.clicks2

import android.content.Context
import com.ralrerix.myoldmutual.databinding.ViewAnswerTextBinding
import com.ralrerix.commonui.delegates.viewBinding
import app.validation2.LengthValidator

class TextAnswerView(context: Context) : AnswerView(context, null) {

    private val binding: ViewAnswerTextBinding by viewBinding()

    init {
        binding.feedbackInput.setValidator(LengthValidator(3, 1), null)
        binding.feedbackInput.addTextWatcher(CommentWatcher(this))
    }

    fun bindingOf(): ViewAnswerTextBinding = binding

    /**
     * Null text becomes an empty string, so callers always get a non-null answer.
     */
    override fun getAnswer(): String {
        return binding.feedbackInput.text?.toString() ?: ""
    }

}
