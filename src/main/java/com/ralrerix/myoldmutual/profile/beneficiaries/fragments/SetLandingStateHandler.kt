/*
 * Callback that stores each given load state as the fragment's beneficiariesFetchState, replacing
 * the previous value.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import com.ralrerix.myoldmutual.LoadState

class SetLandingStateHandler(private val fragment: BeneficiaryFragment) : (LoadState) -> Unit {

    override fun invoke(state: LoadState) {
        fragment.beneficiariesFetchState = state
    }
}
