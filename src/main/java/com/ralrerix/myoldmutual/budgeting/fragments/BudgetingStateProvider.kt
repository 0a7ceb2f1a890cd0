/*
 * Answers, as a no-argument Boolean function, the fragment's customer-profile hasSuccessfulData
 * check, given whether the "budgeting" feature is enabled.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import app.fragment.ext.isFeatureEnabled
import app.livedata.hasSuccessfulData

class BudgetingStateProvider(
    private val fragment: BudgetingLoginServiceProviderFragment
) : () -> Boolean {

    override fun invoke(): Boolean {
        return fragment.viewModel.customerProfile.hasSuccessfulData(
            fragment.isFeatureEnabled("budgeting")
        )
    }
}
