/*
 * Wraps the fragment's getServiceProvider call as a no-argument function.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

class ServiceProviderRef(
    private val fragment: BudgetingLoginServiceProviderFragment
) : () -> Unit {

    override fun invoke() {
        fragment.getServiceProvider()
    }
}
