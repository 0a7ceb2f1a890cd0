package com.ralrerix.myoldmutual.termsandconditions.fragments

import com.ralrerix.commonui.view.BannerView

/**
 * Banner callback: refetches the latest terms with no banner id and a fresh
 * BankingLifecycleHandler.
 */
class AcceptBankingDialogHandler(private val o: AcceptBankingTermsAndConditionsFragment) : (BannerView) -> Unit {

    override fun invoke(it: BannerView) {
        with(o) {
            fetchIfNeeded(
                    { o.bankingViewModel.fetchLatest() },
                    bannerId = null,
                    callback = o.TermsBindings()
            )
        }
    }

}
