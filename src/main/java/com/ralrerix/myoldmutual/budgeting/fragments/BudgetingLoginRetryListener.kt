/*
 * A banner button callback that first retries the login on the given fragment and then dismisses
 * the error banner whose id the fragment currently holds.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.dismissBanner

class BudgetingLoginRetryListener(private val fragment: BudgetingLoginServiceProviderFragment) :
    (BannerView) -> Unit {
    override operator fun invoke(view: BannerView) {
        fragment.retryLogin()
        fragment.dismissBanner(fragment.errorBannerId)
    }
}
