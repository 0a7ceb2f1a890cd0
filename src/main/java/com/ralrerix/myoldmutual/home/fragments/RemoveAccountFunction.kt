/*
 * Deletes the contract card's account login. When accountLoginId is null, the let block is skipped
 * and nothing is removed.
 */
package com.ralrerix.myoldmutual.home.fragments

class RemoveAccountFunction(private val receiver: BudgetingContractDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.contractCard.accountLoginId?.let {
            receiver.budgetingViewModel.deleteAccount(receiver.selectedAccountId, it, receiver.contractId)
        }
    }
}
