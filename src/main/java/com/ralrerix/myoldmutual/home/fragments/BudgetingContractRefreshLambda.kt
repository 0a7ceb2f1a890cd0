/*
 * Banner action for the budgeting contract detail screen. When the contract card has a linked
 * account, it refetches through the fragment's default fetch path.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class BudgetingContractRefreshLambda(
    private val fragment: BudgetingContractDetailFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        val accountId = fragment.contractCard.linkedAccountId
        // If there is no linked account, tapping the banner does nothing.
        if (accountId != null) {
            with(fragment) {
                fetchWithDefaults(BudgetingSaveAccountAction(fragment, accountId))
            }
        }
    }
}
