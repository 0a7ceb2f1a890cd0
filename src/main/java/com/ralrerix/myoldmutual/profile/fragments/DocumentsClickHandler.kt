/*
 * Retry banner callback that calls fetchWithDefaults with the documents loader, the fragment's
 * bannerId and a fresh LifecycleFlowBinder.
 */
package com.ralrerix.myoldmutual.profile.fragments

import com.ralrerix.commonui.view.BannerView

internal class DocumentsClickHandler(private val fragment: ViewDocumentsFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchWithDefaults(GetDocumentsReference(fragment), bannerId = bannerId, callback = LifecycleFlowBinder())
        }
    }

}
