/*
 * Runs as a banner callback that puts the MFA Contact Us view model into loading, with a message,
 * then requests the information.
 */
package com.ralrerix.myoldmutual.contactus.fragments

import com.ralrerix.commonui.view.BannerView

class MfaContactUsLoader(private val mfaContactUsFragment: MfaContactUsFragment) :
    (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        mfaContactUsFragment.viewModel.run {
            setLoadingMessage("Retrieving MFA Contact Us information...")
            postLoading(mfaContactUs)
            getMfaContactUsInformation()
        }
    }
}
