/*
 * Casts the receiver to HomeFragment and triggers its budgeting link-account request; other
 * receivers fail the cast.
 */
package com.ralrerix.myoldmutual.home.fragments

internal class LinkAccountReminderDueAction(private val receiver: Any) : () -> Unit {

    override fun invoke() {
        (this.receiver as HomeFragment).requestBudgetingLinkAccount()
    }
}
