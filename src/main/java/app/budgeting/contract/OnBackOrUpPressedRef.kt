/*
 * A callback that calls navigateUp on the navController property of the given budgeting contract
 * detail fragment.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.fragments.BudgetingContractDetailFragment

class OnBackOrUpPressedRef(
    private val receiver: `BudgetingContractDetailFragment`,
) : () -> Unit {
    override fun invoke() {
        receiver.navController.navigateUp()
    }
}
