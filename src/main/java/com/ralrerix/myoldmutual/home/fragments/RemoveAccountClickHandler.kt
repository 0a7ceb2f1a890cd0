/*
 * Banner action that runs account removal through fetchDelayedDefaults, with RemoveAccountFunction
 * as the fetch and the generic error banner id.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class RemoveAccountClickHandler(private val fragment: BudgetingContractDetailFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                fetchData = RemoveAccountFunction(fragment),
                bannerId = fragment.genericErrorBannerId
            )
        }
    }
}
