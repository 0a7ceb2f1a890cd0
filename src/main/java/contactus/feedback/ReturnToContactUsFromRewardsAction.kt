/*
 * Performs the same navigation as ReturnToContactUsAction, moving the rewards feedback fragment's
 * nav controller to the contact-us destination.
 */
package contactus.feedback

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment

class ReturnToContactUsFromRewardsAction(private val fragment: SubmitRewardsFeedbackFragment): () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateToDestination(
                R.id.contactUsFragment
        )
    }
}
