/*
 * Shows the contract details action sheet in the fragment's child fragment manager, tagged with
 * the sheet's simple class name.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.fragments.BudgetingContractDetailFragment

class ShowActionSheetAction(
    private val fragment: BudgetingContractDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // The request is built only on first use and then reused. If building leaves it null, the
        // safe call shows nothing.
        if (fragment.contractDetailsRequest == null) {
            fragment.buildContractRequest()
        }

        fragment.contractDetailsRequest?.show(
            fragment.childFragmentManager,
            BudgetingContractDetailsActionSheet::class.simpleName,
        )
    }
}
