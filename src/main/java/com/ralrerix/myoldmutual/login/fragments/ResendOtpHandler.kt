package com.ralrerix.myoldmutual.login.fragments

import com.ralrerix.core.authentication.model.ResendOneTimePinRequest

/**
 * Passes each OTP resend request, unchanged, to the login fragment's authentication view model.
 */
class ResendOtpHandler(private val fragment: LoginFragment) : (ResendOneTimePinRequest) -> Unit {
    override fun invoke(request: ResendOneTimePinRequest) {
        fragment.authViewModel.resendOtp(request)
    }
}
