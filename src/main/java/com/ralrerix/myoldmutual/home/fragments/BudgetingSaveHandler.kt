/*
 * Banner action that resets the tabs and submits the fragment's selected account action for MFA;
 * that action must be non-null, or !! throws.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.setTabs

class BudgetingSaveHandler(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.errorBannerId)
        fragment.budgetingViewModel.submitMfa(fragment.selectedAccountAction!!)
    }
}
