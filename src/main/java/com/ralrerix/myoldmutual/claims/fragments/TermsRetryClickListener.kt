package com.ralrerix.myoldmutual.claims.fragments

import com.ralrerix.commonui.view.BannerView

/**
 * A banner tap refetches the terms only when no terms value is held, and a null result counts as
 * none.
 */
class TermsRetryClickListener(private val fragment: AcceptClaimsTermsAndConditionsFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        // fetchInternal is a member extension, so the fragment is both dispatch and extension receiver
        with(fragment) {
            fragment.fetchWithDefaults(
                fetchData = fragment::getLatestTermsAndConditions,
                shouldFetch = { fragment.termsViewModel.termsResult.value?.hasValue != true }
            )
        }
    }
}
