/*
 * No-argument action that asks the fragment's reference-data view model to load reference data.
 */
package com.ralrerix.myoldmutual.profile.fragments

internal class GetReferenceDataReference(private val fragment: ValidateCellphoneNumberFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.referenceDataViewModel
            .loadReferenceData()

    }

}
