/*
 * Navigates to the voucher partners destination through the snapshot fragment's nav controller and
 * passes no arguments.
 */
package app.rewards.snapshot

import com.ralrerix.myoldmutual.R

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

internal class NavigateToVoucherPartnersAction(
    private val fragment: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val destination = R.id.rewardsVoucherPartnersFragment
        val navController = fragment.getNavController()
        navController.navigateToDestination(destination)
    }
}
