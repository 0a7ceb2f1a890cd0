/*
 * Banner dismiss action that resets the home screen tabs using the fragment's retry banner id.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.setTabs

class HomeDismissLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.retryBannerId)
    }
}
