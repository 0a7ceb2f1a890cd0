/*
 * Shows the login content, marks the fragment as loading and then starts device pairing.
 */
package com.ralrerix.myoldmutual.login.fragments

class LoginLoaderAction(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        fragment.otpModal?.configureNavigation()
        fragment.setLoginContentVisible(true)
        fragment.loading = true
        fragment.pairDevice()
    }
}
