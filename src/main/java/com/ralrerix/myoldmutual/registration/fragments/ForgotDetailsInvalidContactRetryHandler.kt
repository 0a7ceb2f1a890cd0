/*
 * Banner retry action for the forgot-details screen that closes the banner and opens the
 * invalid-contact screen with the saved username. Its steps match the non-retry handler.
 */
package com.ralrerix.myoldmutual.registration.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.dismissBanner

class ForgotDetailsInvalidContactRetryHandler(private val fragment: ForgotDetailsFragment) :
                                                                                (BannerView) -> Unit {

    override fun invoke(bannerView: BannerView) {
        // The banner is closed through the fragment rather than through the given bannerView,
        // which this handler leaves unused.
        fragment.dismissBanner()
        fragment.getNavController()
            .navigateWithDefaultOptions(
                destinationId = R.id.invalidContactInfoFragment,
                args = InvalidContactInfoFragment.newInstanceArgs(fragment.savedUsername)
            )
    }
}
