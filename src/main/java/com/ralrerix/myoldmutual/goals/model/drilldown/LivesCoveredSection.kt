/*
 * Holds a section's title, description, optional DidYouKnow, LifeCovered entries, disclaimer and
 * LifeCoveredDetail entries, and copies them through an Android Parcel. writeToParcel writes each
 * field in turn, and CREATOR reads them back in exactly that order. Each nested type uses its own
 * CREATOR and writeToParcel, so a change on one side must be matched on the other.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LivesCoveredSection(
    val title: String,
    val description: String,
    val didYouKnowInfo: DidYouKnow? = null,
    val livesCovered: List<LifeCovered>,
    val disclaimer: String,
    val details: List<LifeCoveredDetail>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivesCoveredSection> =
            object : Parcelable.Creator<LivesCoveredSection> {
                override fun createFromParcel(source: Parcel): LivesCoveredSection =
                    with(source) {
                        LivesCoveredSection(
                            title = readString()!!,
                            description = readString()!!,
                            didYouKnowInfo = if (readInt() == 0) null else DidYouKnow.CREATOR.createFromParcel(source),
                            livesCovered = List(readInt()) { LifeCovered.CREATOR.createFromParcel(source) },
                            disclaimer = readString()!!,
                            details = List(readInt()) { LifeCoveredDetail.CREATOR.createFromParcel(source) }
                        )
                    }

                override fun newArray(size: Int): Array<LivesCoveredSection?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(description)
            // Example: with no DidYouKnow, one LifeCovered and no details, the Parcel holds title,
            // description, 0, 1, that LifeCovered, the disclaimer, then 0.
            if (didYouKnowInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                didYouKnowInfo.writeToParcel(dest, flags)
            }
            // Lists are written as their size followed by each element
            writeInt(livesCovered.size)
            livesCovered.forEach { it.writeToParcel(dest, flags) }
            writeString(disclaimer)
            writeInt(details.size)
            details.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
