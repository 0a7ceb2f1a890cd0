/*
 * Starts a refresh-token login using the token held in the fragment's authSettings and the
 * application's ready value.
 */
package com.ralrerix.myoldmutual.login.fragments

import com.ralrerix.myoldmutual.MyRalreRixApplication

internal class RefreshAccessTokenAction(
    private val fragment: LoginFragment
) : () -> Unit {
    override fun invoke() {
        val authViewModel = this.fragment.authViewModel
        val authSettings = this.fragment.authSettings
        // Throws NullPointerException when authSettings or its refreshToken is null.
        val refreshToken = authSettings?.refreshToken!!
        authViewModel.loginWithRefreshToken(refreshToken, MyRalreRixApplication.ready)
    }
}
