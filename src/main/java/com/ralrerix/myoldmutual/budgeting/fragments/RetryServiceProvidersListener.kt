/*
 * A banner button callback that reloads service providers by calling the fragment's fetchIfNeeded
 * with only a refresh action bound to its shared view model.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import com.ralrerix.commonui.view.BannerView

class RetryServiceProvidersListener(private val fragment: BudgetingLinkServiceProvidersFragment) :
    (BannerView) -> Unit {
    override operator fun invoke(view: BannerView) {
        val viewModel = fragment.fragmentViewModel
        with(fragment) {
            fetchIfNeeded(fetchData = ServiceProvidersRefreshAction(viewModel))
        }
    }
}
