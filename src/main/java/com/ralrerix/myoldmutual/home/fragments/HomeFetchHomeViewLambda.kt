/*
 * Banner action that schedules a delayed, fetch-only reload of the home view under the partial
 * banner id, then clears that id.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fragment.DataFetcher

class HomeFetchHomeViewLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                HomeViewReference(fragment),
                DataFetcher.FetchMode.FETCH_ONLY,
                bannerId = fragment.partialBannerId
            )
        }
        // The id is cleared only after the fetch call has read it, so the fetch still receives the
        // old value.
        fragment.partialBannerId = null
    }
}
