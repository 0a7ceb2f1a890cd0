package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData

/**
 * Fills a reference-data callback slot without acting on the data.
 */
class ReferenceDataHandler(private val fragment: BeneficiaryFragment) : (ServicingReferenceData) -> Unit {

    override fun invoke(data: ServicingReferenceData) {
        // The fragment does nothing with the reference data
    }
}
