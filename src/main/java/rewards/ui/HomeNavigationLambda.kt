/*
 * Handles a back press from rewards by popping to homeFragment, keeping it. Only if home isn't on
 * the back stack does it navigate with the global home action. It always reports the press as
 * handled.
 */
package rewards.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination

class HomeNavigationLambda(
    private val fragment: RewardsFragment
) : Function1<Long, Boolean> {

    override operator fun invoke(previousBackPressTime: Long): Boolean {
        val didNavigateBackToHome = fragment
            .navController
            .popBackStack(R.id.homeFragment, false)

        if (!didNavigateBackToHome) {
            fragment
                .navController
                .navigateToDestination(R.id.action_global_into_homeViewFragment)
        }

        return true
    }
}
