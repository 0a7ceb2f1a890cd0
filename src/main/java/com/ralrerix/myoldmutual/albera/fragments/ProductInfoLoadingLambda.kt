/*
 * Banner callback that ignores the banner passed to it and refetches product info through
 * fetchWithDefaults.
 */
package com.ralrerix.myoldmutual.albera.fragments

import com.ralrerix.commonui.view.BannerView

class ProductInfoLoadingLambda(private val fragment: ProductInfoFragment) : Function1<BannerView, Unit> {
	override fun invoke(bannerView: BannerView) {

		with(fragment) { fetchWithDefaults(fragment::getProductInfo) }

	}

}
