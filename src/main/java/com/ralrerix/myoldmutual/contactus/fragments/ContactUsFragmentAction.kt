package com.ralrerix.myoldmutual.contactus.fragments

import com.ralrerix.commonui.view.BannerView

/**
 * Works as a banner callback that ignores the banner passed in; each call starts a new contact-us
 * fetch.
 */
class ContactUsFragmentAction(private val contactUsFragment: ContactUsFragment) :
    (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        // The fragment is both the fetcher and the receiver of the fetch.
        contactUsFragment.fetchWithDefaults(
            fetchData = { contactUsFragment.getContactUsInformation() },
            callback = contactUsFragment.ContactUsObserver()
        )
    }
}
