package com.ralrerix.myoldmutual.termsandconditions.fragments

import com.ralrerix.commonui.view.BannerView
import app.livedata.hasSuccessfulData

/**
 * Banner callback: refetches terms, gated by maybeNeeded on the current termsAndConditionsResult.
 */
class BudgetingDialogHandler(private val o: AcceptBudgetingTermsAndConditionsFragment) : (BannerView) -> Unit {

    override fun invoke(it: BannerView) {
        with(o) {
            fetchIfNeeded(
                    { o.budgetingViewModel.fetchTermsAndConditions() },
                    shouldFetch = { o.budgetingViewModel.termsAndConditions.hasSuccessfulData() }
            )
        }
    }
}
