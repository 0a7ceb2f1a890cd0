/*
 * Carousel item that can be written both by kotlinx serialization and by Android Parcel. Its four
 * fields go into the parcel in declaration order, and CREATOR reads them back in that same order.
 * RainyDaySavingsDrillDown depends on this when it nests items inline.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RainyDaySavingsCarouselItem(
    val heading: String,
    val content: String,
    val iconUrl: String,
    val priority: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. Reordering either side
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heading)
        dest.writeString(content)
        dest.writeString(iconUrl)
        dest.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RainyDaySavingsCarouselItem> {
            // Each !! throws if the parcel holds a null string where a field is expected, such as
            // a misaligned read.
            override fun createFromParcel(parcel: Parcel) = RainyDaySavingsCarouselItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RainyDaySavingsCarouselItem>(size)
        }
    }
}
