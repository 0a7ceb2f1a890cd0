/*
 * Continue handler for the confirmation screen: it resets the contract view model, activates the
 * swipe layout, then navigates to the contract detail destination.
 */
package app.withdrawals.ui

import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment
import home.viewmodel.ContractViewModel
import kotlin.jvm.internal.Ref

internal class ConfirmationContinueAction(
    private val confirmationFragment: ConfirmationFragment,
    private val contractState: Ref.ObjectRef<Any>,
) : () -> Unit {

    override fun invoke() {
        (confirmationFragment.contractViewModel.value as ContractViewModel).reset()
        confirmationFragment.getSwipeLayout()
            .activate(contractState.element)
        confirmationFragment.getNavController().navigateToDestination(
            R.id.contractDetailFragment
        )
    }
}
