/*
 * Banner action for the personal-details screen that closes the banner and opens the
 * invalid-contact screen with the fragment's saved text.
 */
package com.ralrerix.myoldmutual.registration.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.feedback.dismissBanner

class PersonalDetailsInvalidContactHandler(private val fragment: PersonalDetailsFragment) :
                                                                                (BannerView) -> Unit {

    override fun invoke(bannerView: BannerView) {
        fragment.dismissBanner()
        fragment.getNavController()
            .navigateWithDefaultOptions(
                destinationId = R.id.invalidContactInfoFragment,
                args = InvalidContactInfoFragment.newInstanceArgs(fragment.savedText)
            )
    }
}
