package com.ralrerix.myoldmutual.budgeting.fragments

import budgeting.BudgetingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to getCustomerProfile on the given view model, run by invoke.
 */
class CustomerProfileRef(
    private val viewModel: BudgetingViewModel
) : FunctionReferenceImpl(0, viewModel, BudgetingViewModel::class.java, "getCustomerProfile", "getCustomerProfile()V", 0), () -> Unit {

    override fun invoke() {
        viewModel.getCustomerProfile()
    }
}
