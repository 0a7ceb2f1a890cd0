/*
 * Handles a banner click by ignoring the banner and calling fetchWithDefaults on the fragment,
 * with AllTiersReference as fetchData.
 */
package com.ralrerix.myoldmutual.rewards.fragments.benefits

import com.ralrerix.commonui.view.BannerView

class BenefitsItemClickHandler(private val benefitsFragment: BenefitsFragment) :
    Function1<BannerView, Unit> {
    override fun invoke(banner: BannerView) {
        benefitsFragment.fetchWithDefaults(
            fetchData = AllTiersReference(benefitsFragment)
        )
    }
}
