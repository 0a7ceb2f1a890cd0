/*
 * Product card data that can be both serialized and parcelled, written to a Parcel field by field
 * and rebuilt by CREATOR in that same order.
 */
package com.ralrerix.myoldmutual.albera.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import landing.LandingCardContent

@Serializable
data class UnpersonalizedProduct(
    override val name: String,
    override val description: String,
    val categories: List<String>,
    override val imageUrl: String,
    val detailsEntryId: String?
) : Parcelable, LandingCardContent {

    /**
     * The write order must match the read order in createFromParcel. A null detailsEntryId is
     * written as a null string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeStringList(categories)
        parcel.writeString(imageUrl)
        parcel.writeString(detailsEntryId)
    }

    override fun describeContents() = 0

    // Unpersonalized products carry no secondary card text.
    override fun description(): String? = null

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UnpersonalizedProduct> {
            // The non-null asserts throw if any of the first four values was written as null. Only
            // detailsEntryId may come back null.
            override fun createFromParcel(parcel: Parcel) = UnpersonalizedProduct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<UnpersonalizedProduct>(size)
        }
    }

}
