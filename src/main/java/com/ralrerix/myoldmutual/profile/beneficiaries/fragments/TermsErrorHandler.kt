/*
 * When invoked with an error banner, asks DataFetcher to reload the latest terms and conditions.
 * It also passes a check that reports whether any terms have loaded yet.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fragment.DataFetcher

class TermsErrorHandler(private val fragment: AcceptBeneficiariesTermsAndConditionsFragment) :
    (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        val fetchTerms: () -> Unit = { fragment.getLatestTermsAndConditions() }
        // True while no terms and conditions have been loaded
        val needsTerms: () -> Boolean = {
            val terms = fragment.termsViewModel.termsLiveData.value
            !(terms != null && terms.hasValue())
        }
        // The last argument is the needsTerms check, and the other optional slots are left empty.
        DataFetcher.DataFetcherDefaults.fetchIfNeeded(fragment, fragment, fetchTerms, null, null, 0L, null, null, needsTerms)
    }
}
