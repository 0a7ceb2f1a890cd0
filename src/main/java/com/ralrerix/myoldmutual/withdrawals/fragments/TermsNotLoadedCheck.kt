/*
 * Answers true unless the view model's current terms resource is non-null and successful, so
 * missing or failed terms count as not loaded.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments

class TermsNotLoadedCheck(private val fragment: AcceptWithdrawalsTermsAndConditionsFragment) :
    () -> Boolean {
    override operator fun invoke(): Boolean {
        val resource = fragment.termsViewModel.termsAndConditions.value
        return !(resource != null && resource.isSuccess())
    }
}
