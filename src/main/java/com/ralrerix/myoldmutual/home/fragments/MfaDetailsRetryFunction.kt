/*
 * Retry callback that asks the budgeting view model to load MFA details again.
 */
package com.ralrerix.myoldmutual.home.fragments

import budgeting.BudgetingViewModel

class MfaDetailsRetryFunction(private val receiver: BudgetingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.getMfaDetails()
    }
}
