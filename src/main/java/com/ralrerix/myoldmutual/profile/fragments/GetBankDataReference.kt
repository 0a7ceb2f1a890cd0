/*
 * No-argument action telling the fragment's bank view model to load bank metadata.
 */
package com.ralrerix.myoldmutual.profile.fragments

internal class GetBankDataReference(private val fragment: NewBankDetailsFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.getBankViewModel.loadBankMetadata()
    }

}
