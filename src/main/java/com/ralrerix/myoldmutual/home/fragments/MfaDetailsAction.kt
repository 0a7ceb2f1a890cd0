/*
 * Calls getMfaDetails on a receiver cast to BudgetingViewModel; any other receiver type throws
 * ClassCastException.
 */
package com.ralrerix.myoldmutual.home.fragments

import budgeting.BudgetingViewModel

internal class MfaDetailsAction(private val receiver: Any) : () -> Unit {

    override fun invoke() {
        (this.receiver as BudgetingViewModel).getMfaDetails()
    }
}
