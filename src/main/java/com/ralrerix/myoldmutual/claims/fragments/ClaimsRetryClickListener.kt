package com.ralrerix.myoldmutual.claims.fragments

import com.ralrerix.commonui.view.BannerView

/**
 * A banner tap refetches claims data, with failures going to the fragment's error banner and
 * results to a new ClaimsDataBinding.
 */
class ClaimsRetryClickListener(private val fragment: ClaimsFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.fetchWithDefaults(
            fetchData = fragment::getClaimsData,
            bannerId = fragment.errorBannerId,
            callback = fragment.ClaimsDataBinding()
        )
    }
}
