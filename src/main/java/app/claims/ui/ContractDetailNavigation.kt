package app.claims.ui

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.claims.fragments.ClaimsFragment

/**
 * Pops back to the contract detail screen, or navigates home when it is not on the back stack.
 */
class ContractDetailNavigation internal constructor(
        private val fragment: ClaimsFragment
) : Function0<Unit> {
    override fun invoke() {
        // popBackStack returns false when the contract detail screen is not on the back stack.
        // Passing false keeps that screen showing instead of popping it too.
        val onContractDetailFragment = fragment.getNavController()
                .popBackStack(R.id.contractDetailFragment, false)

        if (!onContractDetailFragment) fragment.getNavController()
                .navigateToDestination(destinationId = R.id.homeFragment)
    }
}
