/*
 * Banner action that resets the tabs and submits the pending MFA submission; mfaSubmission must be
 * non-null, or !! throws.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.commonui.view.BannerView
import app.fragment.ext.setTabs

class SolutionDetailSaveHandler(private val fragment: SolutionDetailFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.partialBannerId)
        fragment.budgetingViewModel.submitMfa(fragment.mfaSubmission!!)
    }
}
