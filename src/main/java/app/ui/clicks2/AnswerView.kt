/*
 * Base for survey answer widgets. Subclasses supply the answer text and an optional comment, and
 * call notifyAnswerChanged so that the single registered listener learns whether the answer is
 * currently complete.
 */
package app.ui.clicks2

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class AnswerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    @JvmField
    var answerListener: OnAnswerChangedListener? = null

    /**
     * @return the answer provided by the user
     */
    abstract fun getAnswer(): String

    open fun getComment(): String? = null

    fun notifyAnswerChanged(answered: Boolean) {
        answerListener?.onAnswerChanged2(answered)
    }

    interface OnAnswerChangedListener {
        fun onAnswerChanged2(answered: Boolean)
    }

    /**
     * This replaces any earlier listener, and passing null stops notifications.
     */
    fun setOnAnswerChangedListener(listener: OnAnswerChangedListener?) {
        answerListener = listener
    }
}
