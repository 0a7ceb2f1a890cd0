/*
 * Banner callback that ignores the banner it receives and refetches promotion details through the
 * fragment's default fetch routine.
 */
package com.ralrerix.myoldmutual.rewards.fragments.promotions

import com.ralrerix.commonui.view.BannerView

class PromotionDetailViewHandler(private val detailFragment: PromotionDetailFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        detailFragment.fetchWithDefaults(detailFragment, detailFragment::getPromotionDetails)
    }
}
