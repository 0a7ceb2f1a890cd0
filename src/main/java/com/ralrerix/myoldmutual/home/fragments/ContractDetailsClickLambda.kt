/*
 * Banner action that retries loading contract details. It passes the fragment's fetch helper a
 * refresh reference, the fragment's banner id and a new fetch callback.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class ContractDetailsClickLambda(
    private val fragment: ContractDetailsFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchWithDefaults(
                ContractDetailsRefreshReference(fragment),
                bannerId = fragment.bannerId,
                callback = fragment.FetchCallback()
            )
        }
    }
}
