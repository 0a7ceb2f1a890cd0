/*
 * Retry action for the documents screen that reruns fetchDelayedDefaults with
 * DocumentsFetchFunction, leaving the other arguments at their defaults.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class DocumentsRetryHandler(private val fragment: ViewContractDocumentsFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                fetchData = DocumentsFetchFunction(fragment)
            )
        }
    }
}
