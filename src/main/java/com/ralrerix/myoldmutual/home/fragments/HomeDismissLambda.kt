package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import extensions.setTabs

class HomeDismissLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(it: BannerView) {
        // Dismissal only resets the tabs with the retry banner id.
        fragment.setTabs(fragment.retryBannerId)
    }
}
