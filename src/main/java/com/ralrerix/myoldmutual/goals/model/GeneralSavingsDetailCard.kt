/*
 * Holds a savings detail card's texts, bar items and products, and supports both kotlinx
 * serialization and a hand-written Parcelable. writeToParcel and CREATOR must handle the fields in
 * the same order, and each nested item uses its own type's parcel code.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GeneralSavingsDetailCard(
    val heading: String,
    val description: String,
    val barItems: List<GeneralSavingsHorizontalBarItem>,
    val disclaimer: String?,
    val productsHeading: String?,
    val products: List<GeneralSavingsProduct>,
) : Parcelable {
    // The card's texts under the names the insights tab reads.
    val topContent: String get() = description
    val bottomContent: String? get() = disclaimer
    val includedProductsHeading: String? get() = productsHeading

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralSavingsDetailCard> {
            // heading and description are forced non-null, so a parcel holding null there throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = GeneralSavingsDetailCard(
                heading = parcel.readString()!!,
                description = parcel.readString()!!,
                // Each list is stored as its size followed by its items
                barItems = List(parcel.readInt()) { parcelableCreator<GeneralSavingsHorizontalBarItem>().createFromParcel(parcel) },
                disclaimer = parcel.readString(),
                productsHeading = parcel.readString(),
                products = List(parcel.readInt()) { parcelableCreator<GeneralSavingsProduct>().createFromParcel(parcel) },
            )
            override fun newArray(size: Int) = arrayOfNulls<GeneralSavingsDetailCard>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Each write here matches one read in createFromParcel, so reordering or adding a field means
     * changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(heading)
        out.writeString(description)
        // The count lets the reader build a list of exactly that size; an empty list writes 0 and
        // no items.
        out.writeInt(barItems.size)
        barItems.forEach { it.writeToParcel(out, flags) }
        // writeString accepts null and readString returns it, so the optional texts survive the
        // round trip.
        out.writeString(disclaimer)
        out.writeString(productsHeading)
        out.writeInt(products.size)
        products.forEach { it.writeToParcel(out, flags) }
    }
}
