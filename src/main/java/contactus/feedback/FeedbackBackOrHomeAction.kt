/*
 * Retry-or-leave action for the rewards feedback screen. When refreshOnly is set, it counts one
 * more retry on the fragment and re-runs validation and submission. Otherwise it navigates home if
 * the session is active, or to the landing screen if not.
 */
package contactus.feedback

import app.fragment.ext.getNavController
import app.fragment.ext.isSessionActive
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateToLanding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment

class FeedbackBackOrHomeAction(
    private val refreshOnly: Boolean,
    private val fragment: SubmitRewardsFeedbackFragment
): () -> Unit {
    override fun invoke() {
        if (refreshOnly) {
            fragment.retryCount++
            fragment.validateAndSubmit()
            // Returning here keeps a retry from also navigating away.
            return
        }

        if (fragment.isSessionActive()) {
            fragment.getNavController().navigateToDestination(R.id.homeFragment)
        } else {
            fragment.getNavController().navigateToLanding()
        }
    }
}
