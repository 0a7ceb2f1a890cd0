/*
 * Wraps the view model's onboarding-content request as a no-argument function for deferred calls.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import budgeting.BudgetingViewModel

class OnboardingContentRef(
    private val viewModel: BudgetingViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.getOnboardingContent()
    }
}
