/*
 * Toolbar home action that RewardsBaseFragment.configureToolbar installs; it navigates to the
 * rewards destination.
 */
package app.rewards.clicks

import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R

class CancelButtonHandler(
    private val fragment: RewardsBaseFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navController.navigateToDestination(R.id.rewardsFragment)
    }

}
