/*
 * A () -> Unit callback bound to a send contract document fragment. Each invocation moves the
 * fragment's nav controller to the contractDetailFragment destination.
 */
package app.budgeting.contract

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.SendContractDocumentFragment

class NavigateToContractDetailsB(
    private val fragment: SendContractDocumentFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateToDestination(
            R.id.contractDetailFragment,
        )
    }
}
