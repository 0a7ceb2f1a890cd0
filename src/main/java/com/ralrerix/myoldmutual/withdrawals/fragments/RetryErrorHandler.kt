/*
 * A banner retry action: invoked with a banner it ignores, it calls the fragment's fetchIfNeeded
 * with a terms reload and TermsNotLoadedCheck as shouldFetch.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments

import com.ralrerix.commonui.view.BannerView

class RetryErrorHandler(private val fragment: AcceptWithdrawalsTermsAndConditionsFragment) :
    (BannerView) -> Unit {
    override operator fun invoke(it: BannerView) {
        fragment.fetchIfNeeded(
            fragment,
            LatestTermsAndConditionsReference(fragment),
            shouldFetch = TermsNotLoadedCheck(fragment),
        )
    }
}
