/*
 * Handles a banner click by giving fetchDelayedDefaults an OnboardingContentRef that loads
 * onboarding content, with the fragment's forceDataRefresh flag as forceRefresh.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import com.ralrerix.commonui.view.BannerView

class OnboardingContentClickHandler(
    private val fragment: BudgetingLoginServiceProviderFragment
) : (BannerView) -> Unit {

    override fun invoke(view: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                OnboardingContentRef(viewModel),
                forceRefresh = forceDataRefresh
            )
        }
    }
}
