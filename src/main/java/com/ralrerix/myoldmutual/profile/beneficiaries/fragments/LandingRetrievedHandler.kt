package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding

/**
 * Forwards each retrieved landing to the fragment's onLandingLoaded.
 */
class LandingRetrievedHandler(private val fragment: BeneficiaryFragment) :
    (BeneficiaryLanding) -> Unit {

    override fun invoke(landing: BeneficiaryLanding) {
        fragment.onLandingLoaded(landing)
    }
}
