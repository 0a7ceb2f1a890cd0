/*
 * Card model with an optional heading and a list of Detail entries, encodable by kotlinx
 * serialization and by hand-written Parcelable code that hands each entry to Detail's own parcel
 * methods.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    var heading: String? = null,
    val details: List<Detail>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(heading)
        // Details are written as a size followed by each entry
        out.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // The heading may be null, matching the nullable value given to writeString.
                val heading = parcel.readString()
                val size = parcel.readInt()
                val details = ArrayList<Detail>(size)
                var index = 0
                // Reads exactly as many Detail entries as the written count: a size of 2 runs the
                // loop twice, and a size of 0 gives an empty list.
                while (index != size) {
                    details.add(Detail.CREATOR.createFromParcel(parcel))
                    index++
                }
                return Card(
                    heading = heading,
                    details = details
                )
            }

            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }
}
