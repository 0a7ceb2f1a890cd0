/*
 * Serves as a banner callback that asks the data bundles fragment to fetch its bundles again
 * through fetchWithDefaults, reporting to a new BundleStateObserver.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import com.ralrerix.commonui.view.BannerView

class DataBundlesClickHandler(
    private val fragment: DataBundlesFragment
) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchWithDefaults(
                fetchData = fragment::getDataBundles,
                callback = fragment.BundleStateObserver(),
                bannerId = fragment.errorSnackbarId
            )
        }
    }
}
