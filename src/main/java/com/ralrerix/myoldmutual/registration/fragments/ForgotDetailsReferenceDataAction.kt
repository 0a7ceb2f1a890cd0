package com.ralrerix.myoldmutual.registration.fragments

import kotlin.jvm.internal.FunctionReference

/**
 * Bound zero-argument reference; invoke throws ClassCastException unless receiver is a
 * ForgotDetailsFragment.
 */
class ForgotDetailsReferenceDataAction(receiver: Any) :
    FunctionReference(0, receiver, ForgotDetailsFragment::class.java, "getReferenceData", "getReferenceData()V", 0),
    () -> Unit {

    override fun invoke() {
        (receiver as ForgotDetailsFragment).usernameViewModel.loadReferenceData()
    }
}
