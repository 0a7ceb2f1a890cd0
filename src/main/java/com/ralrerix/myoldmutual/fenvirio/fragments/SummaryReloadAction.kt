/*
 * Turns a banner tap into a new declarations fetch: it wraps the summary fragment's view model in
 * GetLatestReference and passes it to fetchWithDefaults. The tapped banner is not used.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import com.ralrerix.commonui.view.BannerView

// Banner action that fetches the latest declarations again
class SummaryReloadAction(private val fragment: ApplicationSummaryFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        val viewModel = fragment.declarationsViewModel
        with(fragment) {
            fetchWithDefaults(GetLatestReference(viewModel))
        }
    }
}
