/*
 * When invoked with an error banner, gives DataFetcher a retry that refetches the full record of
 * the view model's selected beneficiary. It also passes the fragment's summary error banner id and
 * a fresh lifecycle observer.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary

class SummaryErrorHandler(private val fragment: BeneficiaryDetailsSummaryFragment) :
    (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        // Runs only when DataFetcher calls it, and the cast throws if the selection isn't a
        // PartialBeneficiary.
        val fetchBeneficiary: () -> Unit = {
            val selected = fragment.beneficiariesViewModel.selectedBeneficiary
            fragment.beneficiariesViewModel.fetchFullBeneficiary(selected as PartialBeneficiary)
        }
        DataFetcher.DataFetcherDefaults.fetchIfNeeded(
            fragment,
            fragment,
            fetchBeneficiary,
            null,
            null,
            0L,
            fragment.summaryErrorBannerId,
            fragment.DetailsLifecycleObserver(),
            null
        )
    }
}
