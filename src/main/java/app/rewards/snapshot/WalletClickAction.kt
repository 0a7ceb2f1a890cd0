/*
 * When the wallet is clicked, opens the wallet voucher list destination through the snapshot
 * fragment's nav controller and passes no arguments.
 */
package app.rewards.snapshot

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R

internal class WalletClickAction(
    private val fragment: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val destination = R.id.rewardsWalletVoucherListFragment
        val navController = fragment.getNavController()
        navController.navigateToDestination(destination)
    }
}
