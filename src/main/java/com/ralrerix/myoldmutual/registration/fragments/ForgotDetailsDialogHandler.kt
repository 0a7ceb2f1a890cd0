/*
 * When invoked from a banner, asks the forgot-details fragment to fetch its reference data again
 * and routes the result to a fresh observer from that fragment.
 */
package com.ralrerix.myoldmutual.registration.fragments

import com.ralrerix.commonui.view.BannerView

class ForgotDetailsDialogHandler(private val fragment: ForgotDetailsFragment) : (BannerView) -> Unit {

    override fun invoke(bannerView: BannerView) {
        fragment.fetch(
            ForgotDetailsReferenceDataAction(fragment),
            callback = fragment.ViewModelObserver()
        )
    }
}
