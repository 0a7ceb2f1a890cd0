/*
 * Banner action that reruns the contract-details fetch through fetchDelayedDefaults, with
 * ContractDetailsFunction as the fetch and the fragment's bannerId.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class ContractDetailsClickHandler(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                fetchData = ContractDetailsFunction(fragment),
                bannerId = fragment.bannerId
            )
        }
    }
}
