package com.ralrerix.myoldmutual.termsandconditions.fragments

import com.ralrerix.commonui.view.BannerView

/**
 * Banner callback: refetches the latest terms with no banner id and a fresh
 * TermsBindings.
 */
class AcceptBankingDialogHandler(private val fragment: AcceptBankingTermsAndConditionsFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchIfNeeded(
                    { fragment.bankingViewModel.fetchLatest() },
                    bannerId = null,
                    callback = fragment.TermsBindings()
            )
        }
    }

}
