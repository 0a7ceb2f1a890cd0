/*
 * Banner action that resets the tabs with the retry banner id and then submits the pending MFA
 * state.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.setTabs

class HomeBudgetingDialogLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.retryBannerId)
        // Throws if pendingState is null when the banner is tapped.
        fragment.budgetingViewModel.submitMfa(fragment.pendingState!!)
    }
}
