/*
 * Callback that asks the budgeting view model to load MFA details.
 */
package com.ralrerix.myoldmutual.home.fragments

import budgeting.BudgetingViewModel

class MfaDetailsFunction(private val receiver: BudgetingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.getMfaDetails()
    }
}
