/*
 * Acts as a banner callback that makes the partners fragment fetch its voucher partners again.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers

import com.ralrerix.commonui.view.BannerView

internal class PartnersSheetAction (private val fragment: PartnersFragment) : (BannerView) -> Unit {

    /**
     * The banner argument is unused, and a new PartnersStateObserver is built on each call.
     */
    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchWithDefaults(
                fetchData = fragment.stateHolder::getVoucherPartners,
                bannerId = fragment.bannerId,
                callback = fragment.PartnersStateObserver()
            )
        }
    }
}
