/*
 * A banner callback for NewBankDetailsFragment that ignores the banner and calls fetchWithDefaults
 * with the bank-metadata loader.
 */
package com.ralrerix.myoldmutual.profile.fragments

import com.ralrerix.commonui.view.BannerView

internal class BankDetailsClickHandler(private val fragment: NewBankDetailsFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        with(fragment) {
            fetchWithDefaults(
                GetBankDataReference(fragment)
            )
        }
    }

}
