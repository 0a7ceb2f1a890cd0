/*
 * Reacts to a banner tap by requesting the rewards landing data again through the owning fragment,
 * using its state holder and landing observer.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import com.ralrerix.commonui.view.BannerView

class PrepaidProvidersClickAction(private val fragment: PrepaidProvidersFragment) : Function1<BannerView, Unit> {
    override fun invoke(banner: BannerView) {
        val loadLandingAction = RewardsLandingRefresh(fragment.stateHolder)
        val loadLandingObserver = fragment.LandingBinding()

        with(fragment) {
            // The tapped banner is not used; any failure of the retried load is reported under the
            // fragment's serviceErrorId banner.
            fetchWithDefaults(
                    loadLandingAction, bannerId = serviceErrorId,
                    callback = loadLandingObserver
            )
        }
    }

}
