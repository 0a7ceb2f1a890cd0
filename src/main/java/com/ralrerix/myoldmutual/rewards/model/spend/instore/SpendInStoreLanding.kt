/*
 * Bundles an instructions section and a partners section into one value that kotlinx can serialize
 * and Android can pass as a Parcelable. Each section writes itself into the same parcel one after
 * the other, and the parcel constructor reads them back in that order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.instore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SpendInStoreLanding(
    val instructionsSection: InstructionsSection,
    val partnersSection: PartnersSection
) : Parcelable {
    /**
     * Reads the instructions section first and the partners section second, matching
     * writeToParcel; swapping either order would read one section's data as the other's.
     */
    constructor(parcel: Parcel) : this(
        InstructionsSection.CREATOR.createFromParcel(parcel),
        PartnersSection.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        instructionsSection.writeToParcel(out, flags)
        partnersSection.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SpendInStoreLanding> {
        override fun createFromParcel(parcel: Parcel) =
            SpendInStoreLanding(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SpendInStoreLanding>(size)
    }
}
