package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import loading.LoaderHolder

/**
 * Retry buttons of the budgeting contract screen's banners. Each one repeats the request whose
 * failure the banner reports.
 */
class ContractDetailsRetry(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    /** Loads the contract details again. */
    override fun invoke(banner: BannerView) {
        fragment.getContractDetails()
    }
}

class RemoveAccountRetry(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    /** Sends the account removal again, with what the action sheet sent the first time. */
    override fun invoke(banner: BannerView) {
        val content = fragment.contractDetailsRequest?.content ?: return
        val loginId = content.accountLoginId ?: return
        LoaderHolder.show()
        fragment.budgetingViewModel.deleteAccount(content.profileId, loginId, content.accountId)
    }
}

class AccountStatusRetry(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    /** Asks again for this card's linked login to be refreshed. */
    override fun invoke(banner: BannerView) {
        fragment.budgetingViewModel.refreshData(fragment.selectedAccountId, fragment.contractCard.linkedAccountId)
    }
}

class LinkAccountRetry(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    /** Submits the last MFA answer again. */
    override fun invoke(banner: BannerView) {
        fragment.budgetingViewModel.retryMfaSubmission()
    }
}
