/*
 * Action that refreshes the account login for the fragment's selected account, using the captured
 * account id.
 */
package com.ralrerix.myoldmutual.home.fragments

class BudgetingSaveAccountAction(private val fragment: BudgetingContractDetailFragment, private val accountId: String) : () -> Unit {
    override fun invoke() {
        fragment.budgetingViewModel.refreshAccountLogin(fragment.selectedAccountId, accountId)
    }
}
