/*
 * Banner dismiss action that only resets the tabs, using the partial banner id.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.setTabs

class SolutionDetailDismissHandler(private val fragment: SolutionDetailFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.partialBannerId)
    }
}
