/*
 * Navigates to the rewards transaction history destination through the snapshot fragment's nav
 * controller and passes no arguments.
 */
package app.rewards.snapshot

import com.ralrerix.myoldmutual.R

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

internal class NavigateToTransactionHistoryAction(
    private val fragment: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val destination = R.id.rewardsTransactionHistoryFragment
        val navController = fragment.getNavController()
        navController.navigateToDestination(destination)
    }
}
