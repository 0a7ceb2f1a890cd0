package com.ralrerix.myoldmutual.renmelix.fragments

import com.ralrerix.commonui.view.BannerView

internal class LoansCallbackHandler(private val fragment: OmfRenmeLixLoansFragment) : (BannerView) -> Unit {

    override fun invoke(view: BannerView) {
        // The view model is read each time the banner fires, not when the handler is built.
        val viewModel = fragment.renmeLixViewModel
        // Each call passes a new PrivacyPolicyContentRef and no callback, banner id or fetch condition.
        fragment.fetchWithDefaults(
            PrivacyPolicyContentRef(viewModel)
        )
    }
}
