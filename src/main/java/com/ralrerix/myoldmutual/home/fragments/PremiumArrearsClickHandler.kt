/*
 * Banner action for the premium-arrears entry point. It resets the tabs with the retry banner id,
 * logs a select_content analytics event and then navigates to the premium management notice
 * screen.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.setTabs

class PremiumArrearsClickHandler(private val fragment: HomeFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.retryBannerId)
        MyRalreRixApplication.analytics.logEvent("select_content") {
            param("content_type", "premArrears_entryPointClicked")
            param("item_id", "banner")
        }
        fragment.getNavController().navigateToDestination(R.id.premiumManagementNoticeFragment)
    }
}
