/*
 * When invoked, loads reference data through the receiver's ForgotDetailsFragment username view
 * model.
 */
package com.ralrerix.myoldmutual.registration.fragments

class ForgotDetailsReferenceDataAction(private val receiver: Any) : () -> Unit {

    override fun invoke() {
        (receiver as ForgotDetailsFragment).usernameViewModel.loadReferenceData()
    }
}
