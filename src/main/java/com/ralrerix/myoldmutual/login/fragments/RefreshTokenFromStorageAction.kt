package com.ralrerix.myoldmutual.login.fragments

import core.ApiConfig
import core.StorageKey
import digitalid.RefreshTokenCoroutine

internal class RefreshTokenFromStorageAction(
    private val fragment: LoginFragment
) : () -> Unit {
    override fun invoke() {
        val digitalIdViewModel = this.fragment.digitalIdViewModel
        // Reads the refresh token from ApiConfig storage instead of the fragment's authSettings,
        // and reports through digitalIdViewModel.
        val refreshToken = ApiConfig.instance.get(StorageKey.REFRESH_TOKEN)
        digitalIdViewModel.updateStatus("Refreshing access token...")
        val coroutine = RefreshTokenCoroutine(digitalIdViewModel, refreshToken, null)
        digitalIdViewModel.launchCoroutine(block = coroutine)
        return
    }
}
