/*
 * Turns a banner tap into a refetch of budgeting terms through the fragment's fetchIfNeeded. The
 * shouldFetch check reports whether termsAndConditions already holds successful data, and the
 * banner argument is not used.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import com.ralrerix.commonui.view.BannerView
import app.livedata.hasSuccessfulData

/**
 * Banner callback: refetches terms, gated by shouldFetch on the current termsAndConditions result.
 */
class BudgetingDialogHandler(private val fragment: AcceptBudgetingTermsAndConditionsFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchIfNeeded(
                    { fragment.budgetingViewModel.fetchTermsAndConditions() },
                    shouldFetch = { fragment.budgetingViewModel.termsAndConditions.hasSuccessfulData() }
            )
        }
    }
}
