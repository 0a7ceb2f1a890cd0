package app.budgeting.contract

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R

/**
 * Toolbar action of the cross-border vehicle selection: back to the contract details.
 */
class SelectVehicleNavigateToContractDetail(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.contractDetailFragment, false)
    }
}
