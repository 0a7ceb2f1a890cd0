/*
 * Banner action that asks budgetingViewModel to refresh an account login, pairing the fragment's
 * current solution snapshot with the login id held in the captured account-status result.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import app.result.Resource

class AccountStatusSelectHandler(
    private val fragment: SolutionDetailFragment,
    private val accountStatusResult: Resource<AccountStatus>) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.budgetingViewModel
            .refreshAccountLogin(fragment.budgetingViewModel.getSolutionSnapshot(), accountStatusResult.requireValue().accountLoginId)
    }
}
