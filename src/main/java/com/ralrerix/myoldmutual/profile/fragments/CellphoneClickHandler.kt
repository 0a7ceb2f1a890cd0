/*
 * A banner callback for ValidateCellphoneNumberFragment that ignores the banner and calls
 * fetchWithDefaults with the reference-data loader.
 */
package com.ralrerix.myoldmutual.profile.fragments

import com.ralrerix.commonui.view.BannerView

internal class CellphoneClickHandler(private val fragment: ValidateCellphoneNumberFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchWithDefaults(
                GetReferenceDataReference(fragment)
            )
        }
    }

}
