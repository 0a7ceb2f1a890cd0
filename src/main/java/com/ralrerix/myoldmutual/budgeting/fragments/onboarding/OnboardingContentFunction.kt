package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import budgeting.BudgetingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to getOnboardingContent on the given view model, run by invoke.
 */
class OnboardingContentFunction(private val viewModel: BudgetingViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.getOnboardingContent()
    }
}
