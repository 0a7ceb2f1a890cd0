/*
 * Banner action for the forgot-details screen that closes the current banner and then opens the
 * invalid-contact screen with the fragment's saved username as an argument.
 */
package com.ralrerix.myoldmutual.registration.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.dismissBanner

class ForgotDetailsInvalidContactHandler(private val fragment: ForgotDetailsFragment) : (BannerView) -> Unit {

    override fun invoke(bannerView: BannerView) {
        fragment.dismissBanner()
        // The saved username is read when the banner is tapped, not when this handler is built, so
        // any later change to it is passed on.
        fragment.getNavController()
            .navigateWithDefaultOptions(
                destinationId = R.id.invalidContactInfoFragment,
                args = InvalidContactInfoFragment.newInstanceArgs(fragment.savedUsername)
            )
    }
}
