package com.ralrerix.myoldmutual.fenvirio.fragments

import com.ralrerix.commonui.view.BannerView

// Banner action that calls submitApplication on the summary screen
class SummaryRetryAction(private val fragment: ApplicationSummaryFragment) : (BannerView) -> Unit {
    /**
     * Retries by submitting the application again. The banner argument is not used.
     */
    override fun invoke(banner: BannerView) {
        fragment.submitApplication()
    }
}
