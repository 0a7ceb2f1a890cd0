/*
 * Handles a banner click by calling fetchWithDefaults with a ServiceProviderRef as the fetch and a
 * new ServiceProviderObserver from the fragment as callback.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import com.ralrerix.commonui.view.BannerView

class ServiceProviderClickHandler(
    private val fragment: BudgetingLoginServiceProviderFragment
) : (BannerView) -> Unit {

    override fun invoke(view: BannerView) {
        with(fragment) {
            fetchWithDefaults(
                ServiceProviderRef(fragment),
                callback = fragment.ServiceProviderObserver()
            )
        }
    }
}
