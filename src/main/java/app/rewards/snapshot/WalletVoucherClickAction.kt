/*
 * Handles a tap on a wallet voucher. It records the voucher as selectedVoucher on the landing view
 * model before navigating, then opens the voucher details destination without arguments.
 */
package app.rewards.snapshot

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.wallet.WalletVoucher

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

internal class WalletVoucherClickAction(
    private val fragment: RewardsSnapshotFragment
) : Function1<WalletVoucher, Unit> {
    override fun invoke(voucher: WalletVoucher) {
        fragment.landingViewModel.selectedVoucher = voucher

        val destination = R.id.rewardsWalletVoucherDetailsFragment
        val navController = fragment.getNavController()
        navController.navigateToDestination(destination)
    }
}
