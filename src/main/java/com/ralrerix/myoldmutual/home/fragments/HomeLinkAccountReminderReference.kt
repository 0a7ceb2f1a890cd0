/*
 * Deferred call that asks the home fragment to request budgeting account linking.
 */
package com.ralrerix.myoldmutual.home.fragments

class HomeLinkAccountReminderReference(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.requestBudgetingLinkAccount()
    }
}
