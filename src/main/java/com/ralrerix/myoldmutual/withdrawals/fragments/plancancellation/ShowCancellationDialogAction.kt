/*
 * Banner action that, when run, fetches plan cancellation data again through the fragment's
 * fetchWithDefaults, tied to the fragment's pending result banner and given a new
 * PlanCancellationObserver for the result.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import com.ralrerix.commonui.view.BannerView

class ShowCancellationDialogAction(private val fragment: PlanCancellationFragment):
    (BannerView) -> Unit {


    override fun invoke(banner: BannerView) {
        val loader = PlanCancellationDataFunction(fragment)
        val bindings = fragment.PlanCancellationObserver()
        fragment.fetchWithDefaults(loader, bannerId = fragment.pendingResultId, callback = bindings)
    }
}
