package com.ralrerix.myoldmutual.login.fragments

import auth.RefreshTokenCoroutine
import com.ralrerix.myoldmutual.MyRalreRixApplication

internal class RefreshAccessTokenAction(
    private val fragment: LoginFragment
) : () -> Unit {
    override fun invoke() {
        val loginViewModel = this.fragment.loginViewModel
        val authSettings = this.fragment.authSettings
        // Throws NullPointerException when authSettings or its refresh token is null, before any
        // status change or launch.
        val refreshToken = authSettings?.refreshToken!!
        val ready = MyRalreRixApplication.ready
        loginViewModel.updateStatus("Refreshing access token...")
        val coroutine = RefreshTokenCoroutine(loginViewModel, refreshToken, ready, null)
        loginViewModel.launchCoroutine(block = coroutine)
        return
    }
}
