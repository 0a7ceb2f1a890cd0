/*
 * Banner action that resets the home tabs with the retry banner id and then navigates to
 * budgeting.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.setTabs

class HomeRefreshAfterDismissLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.retryBannerId)
        fragment.navigateToBudgeting()
    }
}
