/*
 * Deferred call that asks the contract details fragment to load its details.
 */
package com.ralrerix.myoldmutual.home.fragments

class ContractDetailsRefreshReference(
    private val fragment: ContractDetailsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.getContractDetails()
    }
}
