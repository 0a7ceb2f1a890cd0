/*
 * Leaves the summary by returning to a solutions screen already on the back stack or, failing
 * that, by navigating home.
 */
package fenvirio.listeners

import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationSummaryFragment

class SummaryNavigateHomeAction(
    val fragment: ApplicationSummaryFragment
) : () -> Unit {
    override fun invoke() {
        // Tries the personalized screen first, then the unpersonalized one, keeping each on the
        // stack; home is opened only if both pops fail.
        if (!fragment.navController.popBackStack(
                R.id.personalizedSolutionsFragment,
                false
            ) && !fragment.navController.popBackStack(
                R.id.unpersonalizedSolutionsFragment,
                false
            )
        ) {
            fragment.navController.navigateToDestination(
                R.id.homeFragment
            )
        }
    }

}
