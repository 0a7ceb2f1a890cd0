/*
 * Banner action that takes the user from the home screen to budgeting.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class HomeAccountsUpdateLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        fragment.navigateToBudgeting()
    }
}
