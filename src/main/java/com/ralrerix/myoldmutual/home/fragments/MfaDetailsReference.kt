/*
 * Deferred call that asks the budgeting view model to load MFA details.
 */
package com.ralrerix.myoldmutual.home.fragments

import budgeting.BudgetingViewModel

class MfaDetailsReference(
    private val budgetingViewModel: BudgetingViewModel
) : () -> Unit {

    override fun invoke() {
        budgetingViewModel.getMfaDetails()
    }
}
