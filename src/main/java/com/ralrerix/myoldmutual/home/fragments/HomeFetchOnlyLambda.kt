/*
 * Banner action that schedules a delayed fetch-only home view refresh tagged with the partial
 * banner id, then drops that id.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fragment.DataFetcher

class HomeFetchOnlyLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                HomeViewFetchReference(fragment),
                DataFetcher.FetchMode.FETCH_ONLY,
                bannerId = fragment.partialBannerId
            )
        }
        // The fetch call is given the id first and the id is then set to null, so the order of
        // these two steps matters.
        fragment.partialBannerId = null
    }
}
