/*
 * A no-argument action that asks the given terms fragment's view model to fetch the latest terms
 * and conditions.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments

class LatestTermsAndConditionsReference(private val fragment: AcceptWithdrawalsTermsAndConditionsFragment) :
    () -> Unit {
    /** Reloads the latest terms and conditions. */
    override operator fun invoke() {
        fragment.termsViewModel.fetchLatestTermsAndConditions()
    }
}
