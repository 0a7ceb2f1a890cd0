package com.ralrerix.myoldmutual.contactus.fragments

import coroutines.launchCoroutine
import com.ralrerix.commonui.view.BannerView
import app.contactus.viewmodel.GetMfaContactUsCoroutine

class MfaContactUsLoader(private val mfaContactUsFragment: MfaContactUsFragment) :
    (BannerView) -> Unit {
    override fun invoke(it: BannerView) {
        // Ignores the banner. Each call sets the loading message, loads mfaContactUs, then
        // launches the fetch coroutine.
        mfaContactUsFragment.viewModelOf().run {
            setLoadingMessage("Retrieving MFA Contact Us information...")
            loadMfaContactUs(mfaContactUs)
            launchCoroutine(GetMfaContactUsCoroutine(this))
        }
    }
}
