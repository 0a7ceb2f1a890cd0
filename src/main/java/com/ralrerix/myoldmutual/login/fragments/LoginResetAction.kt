/*
 * Makes the login content visible again and cancels the authentication flow in the view model.
 */
package com.ralrerix.myoldmutual.login.fragments

class LoginResetAction(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            setLoginContentVisible(true)
            authViewModel.cancelAuthenticationFlow()
        }
    }
}
