/*
 * Banner action that asks the budgeting view model to refresh one account login for the view
 * model's current profile.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import app.result.Resource

class HomeAccountStatusLambda(
    private val fragment: HomeFragment,
    private val accountStatus: Resource<AccountStatus>
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        // The login id comes from the status resource captured when this action was built, not
        // from a fresh read.
        fragment.budgetingViewModel.refreshAccountLogin(
            fragment.budgetingViewModel.profileId,
            accountStatus.requireValue().accountLoginId
        )
    }
}
