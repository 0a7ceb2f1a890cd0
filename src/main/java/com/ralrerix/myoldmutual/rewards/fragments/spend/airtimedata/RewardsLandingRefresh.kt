/*
 * Wraps the spend view model's landing reload as a no-argument function, so retry paths can pass
 * it as fetchData.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import app.rewards.redeem.AirtimeAndDataSpendViewModel

class RewardsLandingRefresh(
    private val viewModel: AirtimeAndDataSpendViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getLanding()
    }
}
