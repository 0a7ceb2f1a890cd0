/*
 * A no-argument action that asks the view model to load service providers, used for both the first
 * fetch and retries.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import budgeting.BudgetingViewModel

class ServiceProvidersRefreshAction(private val viewModel: BudgetingViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.getServiceProviders()
    }
}
