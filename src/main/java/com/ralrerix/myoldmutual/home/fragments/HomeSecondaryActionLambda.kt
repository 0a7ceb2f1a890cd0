/*
 * Banner action that shows the budgeting reminder dialog on the home fragment.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView

class HomeSecondaryActionLambda(
    private val fragment: HomeFragment
) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        fragment.showBudgetingReminderDialog()
    }
}
