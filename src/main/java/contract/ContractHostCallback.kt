package contract

import com.ralrerix.myoldmutual.withdrawals.fragments.ContractManagementFragment

/**
 * Called when the toolbar of a contract journey is interacted with (closed): the journey is
 * dismissed and the swipe lock released.
 */
class ContractHostCallback(private val host: ContractManagementFragment) : () -> Unit {
    override fun invoke() = host.dismissJourney(true)
}
