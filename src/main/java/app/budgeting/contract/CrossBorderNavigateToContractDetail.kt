package app.budgeting.contract

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R

/**
 * Toolbar action of the cross-border letter request: back to the contract details.
 */
class CrossBorderNavigateToContractDetail(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.contractDetailFragment, false)
    }
}
