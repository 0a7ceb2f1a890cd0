/*
 * Describes one numbered step with an image URL and description text; kotlinx can serialize it,
 * and it is Parcelable through three fields written in a fixed order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.instore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Step(val imageUrl: String, val stepNumber: Int, val description: String) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: string, int, string. The !! throws
     * if a null string is read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeInt(stepNumber)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel) =
            Step(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Step>(size)
    }
}
