/*
 * Handles a banner click by navigating the fragment forward, then calling setTabs with the
 * fragment's snackbar bottom offset.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import app.fragment.ext.setTabs
import com.ralrerix.commonui.view.BannerView

class ContinueClickHandler(
    private val fragment: BudgetingLoginServiceProviderFragment
) : (BannerView) -> Unit {

    override fun invoke(view: BannerView) {
        fragment.navigateForward()
        fragment.setTabs(fragment.snackbarBottomOffset)
    }
}
