/*
 * A () -> Unit callback that calls navigateUp on the nav controller of the given contract details
 * fragment.
 */
package app.budgeting.contract

import app.fragment.ext.getNavController
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment

class NavigateUpAction(
    private val fragment: ContractDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateUp()
    }
}
