package com.ralrerix.myoldmutual.rewards.fragments

import com.ralrerix.commonui.view.BannerView

/**
 * Fetches instant rewards through the fragment when the banner is used.
 */
class RewardsActionLambda(private val fragment: RewardsFragment) : Function1<BannerView, Unit> {
    /**
     * The view argument is unused; landingViewModel and bannerId are read from the fragment at the
     * moment of the call.
     */
    override fun invoke(view: BannerView) {
        with(fragment) {
            fetchDelayedDefaults(
                fetchData = InstantRewardsRef(landingViewModel),
                bannerId = bannerId
            )
        }
    }
}
