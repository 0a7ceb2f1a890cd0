package app.budgeting.contract

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R

/**
 * Toolbar action of the cover letter request: back to the contract details the documents journey
 * started from.
 */
class NavigateToContractDetail(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.contractDetailFragment, false)
    }
}
