/*
 * After every edit, runs validateInput on the watched field with the feedback fragment in scope as
 * the receiver, which that call needs to resolve.
 */
package contactus.feedback

import android.text.Editable
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment
import app.listeners.SimpleTextWatcher

class FeedbackTextWatcher(
    private val feedbackFragment: SubmitRewardsFeedbackFragment,
    private val input: OMEditText): SimpleTextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(feedbackFragment) { input.validateInput() }
    }
}
