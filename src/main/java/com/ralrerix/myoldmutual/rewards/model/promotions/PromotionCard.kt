/*
 * Holds one promotion card's fields and writes them to an Android Parcel by hand, in addition to
 * being @Serializable for kotlinx JSON.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PromotionCard(
    val title: String,
    val offerCode: String,
    val imageUrl: String,
    val hasOptIn: Boolean,
    val promotionType: PromotionType
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PromotionCard> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. A null string or an
         * unknown enum name throws, so both methods must change together.
         */
        override fun createFromParcel(parcel: android.os.Parcel) = PromotionCard(
            title = parcel.readString()!!,
            offerCode = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            hasOptIn = parcel.readInt() != 0,
            promotionType = PromotionType.valueOf(parcel.readString()!!)
        )
        override fun newArray(size: Int): Array<PromotionCard?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(offerCode)
        parcel.writeString(imageUrl)
        // The Boolean is stored as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        parcel.writeInt(if (hasOptIn) 1 else 0)
        parcel.writeString(promotionType.name)
    }
}
