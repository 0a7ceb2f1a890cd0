/*
 * Shows a rating bar with a feedback input that appears once a rating is chosen. Ratings above 3
 * make the feedback optional. Each rating or text change reports completeness to the listener.
 */
package app.ui.clicks2

import android.content.Context
import android.view.View
import android.widget.RatingBar
import com.ralrerix.myoldmutual.databinding.ViewAnswerRatingBinding
import com.ralrerix.commonui.delegates.viewBinding
import app.validation2.LengthValidator

class RatingAnswerView(context: Context) : AnswerView(context, null) {

    private val binding: ViewAnswerRatingBinding by viewBinding()


    init {
        binding.feedbackInput.setValidator(LengthValidator(3, 1), null)
        binding.feedbackInput.addTextWatcher(RatingFeedbackWatcher(this))

        binding.effortRatingBar.setOnRatingBarChangeListener(this::onRatingChanged)
    }

    private fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        binding.feedbackInput.visibility = View.VISIBLE
        // For example, a rating of 4 makes feedback optional, while 3 or less requires it.
        binding.feedbackInput.optional = rating > 3
        notifyAnswerChanged(binding.effortRatingBar.rating > 0 && binding.feedbackInput.isValid())
    }

    fun bindingOf(): ViewAnswerRatingBinding = binding

    /**
     * Returns the rating as a float string, such as "4.0".
     */
    override fun getAnswer(): String {
        return binding.effortRatingBar.rating.toString()
    }

    override fun getComment(): String? {
        return binding.feedbackInput.text?.toString()
    }

}
