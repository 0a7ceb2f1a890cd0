/*
 * A banner action that, when invoked, has the investment fragment re-run its landing fetch through
 * fetchDelayed, reusing its error banner id and a new LandingObserver.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.invest

import com.ralrerix.commonui.view.BannerView

internal class InvestDialogAction(
    private val fragment: InvestmentAccountsFragment
) : Function1<BannerView, Unit> {

    override fun invoke(bannerView: BannerView) {
        with (fragment) {
            fetchDelayed(
                fragment::getInvestPointsLanding,
                bannerId = errorBannerId,
                callback = LandingObserver()
            )
        }
    }
}
