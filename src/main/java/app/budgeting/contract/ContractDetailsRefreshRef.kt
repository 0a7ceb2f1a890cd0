/*
 * A no-argument function object that makes the given contract detail fragment run
 * getContractDetails when invoked.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.fragments.BudgetingContractDetailFragment

class ContractDetailsRefreshRef(
    private val receiver: `BudgetingContractDetailFragment`,
) : () -> Unit {
    override fun invoke() {
        receiver.getContractDetails()
    }
}
