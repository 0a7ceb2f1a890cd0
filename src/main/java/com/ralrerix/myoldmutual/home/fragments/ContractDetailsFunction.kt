/*
 * Fetch callback that asks the fragment to load its contract details.
 */
package com.ralrerix.myoldmutual.home.fragments

class ContractDetailsFunction(private val receiver: BudgetingContractDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.getContractDetails()
    }
}
