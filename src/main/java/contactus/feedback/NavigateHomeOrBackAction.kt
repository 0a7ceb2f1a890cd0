/*
 * Leaves the rewards feedback screen: goes to the home destination when the fragment reports an
 * active session, otherwise to the landing screen. This is the same branch as the non-retry path
 * of FeedbackBackOrHomeAction.
 */
package contactus.feedback

import app.fragment.ext.getNavController
import app.fragment.ext.isSessionActive
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateToLanding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment

class NavigateHomeOrBackAction(private val fragment: SubmitRewardsFeedbackFragment): () -> Unit {
    override fun invoke() {
        if (fragment.isSessionActive()) {
            fragment.getNavController().navigateToDestination(R.id.homeFragment)
        } else {
            fragment.getNavController().navigateToLanding()
        }
    }
}
