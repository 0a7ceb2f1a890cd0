/*
 * Offers a pleased card and a displeased card, plus a feedback input that appears after either is
 * tapped. A tap records "Yes" or "No" as the answer and restyles both cards so the tapped one is
 * highlighted and the other looks neutral. It then reports completeness: a pleased tap makes
 * feedback optional and reports complete at once, while a displeased tap requires feedback and
 * reports the input's validity. Later text edits are reported through SentimentFeedbackWatcher.
 */
package app.ui.clicks2

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewAnswerSentimentBinding
import app.ui.findChild
import com.ralrerix.commonui.delegates.viewBinding
import app.validation2.LengthValidator

class SentimentAnswerView(context: Context) : AnswerView(context, null) {

    private val binding: ViewAnswerSentimentBinding by viewBinding()
    /**
     * Stays "undefined" until a card is tapped, so getAnswer returns that text before any choice
     * is made.
     */
    private var answer: String = "undefined"

    init {
        binding.negativeSentimentCard.setOnClickListener { onDispleasedClicked(it) }
        binding.positiveSentimentCard.setOnClickListener { onPleasedClicked(it) }

        binding.feedbackInput.setValidator(LengthValidator(3, 1), null)
        binding.feedbackInput.addTextWatcher(SentimentFeedbackWatcher(this))
    }

    fun onPleasedClicked(view: View) {
        binding.feedbackInput.optional = true
        answer = "Yes"

        val (pleased, displeased) = Triple(
            binding.pleasedCustomerBackground,
            binding.displeasedCustomerBackground,
            R.drawable.bg_customer_survey_positive_sentiment
        )
        highlightSentiment(pleased, displeased, R.drawable.bg_customer_survey_positive_sentiment)
        notifyAnswerChanged(true)
    }

    fun onDispleasedClicked(view: View) {
        binding.feedbackInput.optional = false
        answer = "No"

        val (pleased, displeased) = Triple(
            (binding.displeasedCustomerBackground),
            (binding.pleasedCustomerBackground),
            (R.drawable.bg_customer_survey_negative_sentiment)
        )
        highlightSentiment(pleased, displeased, R.drawable.bg_customer_survey_negative_sentiment)
        notifyAnswerChanged(binding.feedbackInput.isValid())
    }

    fun bindingOf(): ViewAnswerSentimentBinding = binding

    /**
     * The first argument is the tapped card's background and the second is the other card's,
     * whichever sentiment was picked. The tapped one gets a white icon tint and the given
     * drawable, and the other gets an onyx40 tint and the neutral background.
     */
    fun highlightSentiment(pleased: View, displeased: View, @DrawableRes drawable: Int) {
        binding.feedbackInput.visibility = View.VISIBLE

        tintFirstImage(displeased, R.color.onyx40)

        displeased.setBackgroundResource(R.drawable.bg_customer_survey_neutral_sentiment)
        tintFirstImage(pleased, R.color.white)
        pleased.setBackgroundResource(drawable)
    }

    /**
     * Tints the ImageView that findChild returns for the card, and does nothing when it returns
     * null.
     */
    fun tintFirstImage(cardLayout: View, @ColorRes colorResource: Int) {
        findChild(cardLayout, ImageView::class.java)?.let {
            ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(cardLayout.context, colorResource))
        }
    }

    override fun getAnswer(): String {
        return answer
    }

    override fun getComment(): String? {
        return binding.feedbackInput.text?.toString()
    }

}
