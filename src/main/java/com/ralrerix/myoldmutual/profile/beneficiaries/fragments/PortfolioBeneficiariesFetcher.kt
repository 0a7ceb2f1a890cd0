/*
 * Reads the landing fragment's fetch state and view model, and starts a portfolio beneficiaries
 * fetch only when no fetch is under way and a cached product id is present. Otherwise it logs a
 * warning or error and leaves the fetch state as it found it.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.util.Log
import com.ralrerix.myoldmutual.LoadState
import app.profile.viewmodel2.fetchPortfolioBeneficiaries

class PortfolioBeneficiariesFetcher(private val fragment: Any) : () -> Unit {

    override fun invoke() {
        val landingFragment: BeneficiaryFragment = fragment as BeneficiariesLandingFragment
        val currentState = landingFragment.beneficiariesFetchState
        if (currentState == LoadState.FETCHING) {
            Log.w(BeneficiaryFragment.TAG, "Can't fetch beneficiaries while the beneficiaries landing is being fetched.")
        } else {
            landingFragment.beneficiariesFetchState = LoadState.FETCHING
            val viewModel = landingFragment.beneficiariesViewModel
            val productId = viewModel.lastProductId
            if (productId == null || productId.isBlank()) {
                viewModel.logError("Can't retrieve portfolio beneficiaries with a cached product id")
                // Restores the earlier state, so a missing or blank product id doesn't leave the
                // fragment stuck in FETCHING.
                landingFragment.beneficiariesFetchState = currentState
            } else {
                viewModel.fetchPortfolioBeneficiaries()
            }
        }
    }
}
