package com.ralrerix.myoldmutual.login.fragments

import app.security.SecureStorage
import app.security.SecureKey

internal class RefreshTokenFromStorageAction(
    private val fragment: LoginFragment
) : () -> Unit {
    override fun invoke() {
        val loginViewModel = this.fragment.loginViewModel
        // Reads the refresh token from ApiConfig storage instead of the fragment's authSettings,
        // and reports through the LoginViewModel.
        val refreshToken = SecureStorage.instance.getString(SecureKey.REFRESH_TOKEN).orEmpty()
        loginViewModel.refreshToken(refreshToken)
    }
}
