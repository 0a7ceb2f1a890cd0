/*
 * Navigates to the instant rewards destination through the snapshot fragment's nav controller and
 * passes no arguments.
 */
package app.rewards.snapshot

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R

internal class NavigateToInstantRewardsAction(
    private val fragment: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val destination = R.id.instantRewardsFragment
        val navController = fragment.getNavController()
        navController.navigateToDestination(destination)
    }
}
