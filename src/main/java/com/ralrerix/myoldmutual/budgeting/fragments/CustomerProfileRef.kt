/*
 * Wraps the view model's customer-profile fetch as a no-argument function to pass around.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import budgeting.BudgetingViewModel

class CustomerProfileRef(
    private val viewModel: BudgetingViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.fetchCustomerProfile()
    }
}
