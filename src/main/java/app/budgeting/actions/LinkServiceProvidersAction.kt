/*
 * A callable that closes the given modal on the login service provider fragment and then navigates
 * to the screen for linking service providers.
 */
package app.budgeting.actions

import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment

class LinkServiceProvidersAction(
    private val fragment: BudgetingLoginServiceProviderFragment,
    private val config: BudgetingModalFragment.ModalConfig
) : () -> Unit {
    override fun invoke() {
        fragment.getSwipeLayout().dismissModal(config)
        // Runs any fragment transactions still queued on the parent manager synchronously, so they
        // take effect before navigation starts.
        fragment.parentFragmentManager.executePendingTransactions()
        fragment.getNavController().navigateToDestination(R.id.budgetingLinkServiceProvidersFragment)
    }
}
