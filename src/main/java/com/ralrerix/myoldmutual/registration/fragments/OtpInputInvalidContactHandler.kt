/*
 * Banner action for the one-time-pin screen that closes the banner and opens the invalid-contact
 * screen, flagging whether the entered number looks international.
 */
package com.ralrerix.myoldmutual.registration.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.dismissBanner

class OtpInputInvalidContactHandler(private val fragment: OtpInputFragment) : (BannerView) -> Unit {
    override fun invoke(bannerView: BannerView) {
        fragment.dismissBanner()
        // A number is international only if it exists and starts with neither "+27" nor "0". For
        // example, "+4420" gives true and "0821" gives false. Missing personal details or a
        // missing contact number give false.
        val isInternational = fragment.registrationViewModel.personalDetails?.contactNumber?.takeIf { phone ->
            !phone.startsWith("+27") && !phone.startsWith("0")
        } != null
        fragment.getNavController()
            .navigateWithDefaultOptions(
                destinationId = R.id.invalidContactInfoFragment,
                args = InvalidContactInfoFragment.createArguments(isInternational)
            )
    }
}
