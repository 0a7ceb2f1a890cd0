/*
 * A banner tap refetches the latest terms and conditions, skipping the fetch when the terms result
 * already holds a value.
 */
package com.ralrerix.myoldmutual.claims.fragments

import com.ralrerix.commonui.view.BannerView

class TermsRetryClickListener(private val fragment: AcceptClaimsTermsAndConditionsFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.fetchWithDefaults(
            fetchData = fragment::getLatestTermsAndConditions,
            shouldFetch = { fragment.termsViewModel.termsResult.value?.hasValue != true }
        )
    }
}
