/*
 * Drill-down screen model that carries a toolbar title, the carousel items and an adviser card.
 * Android Parcel writes it as the title, then the item count, then each item inline, then the
 * card. CREATOR reads the same sequence back and delegates each nested object to its own CREATOR.
 * The parcel has no field tags, so both sides must keep that exact order. Sorting uses the toolbar
 * title only.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RainyDaySavingsDrillDown(
    val toolbarTitle: String,
    val rainyDaySavingsCarouselItems: List<RainyDaySavingsCarouselItem>,
    val tipsAndInsightsAdviserCard: TipsAndInsightsAdviserCard

) : Parcelable, Comparable<RainyDaySavingsDrillDown> {
    /**
     * Two drill-downs with equal titles compare as 0 here, even when their items or cards differ,
     * although equals would report them unequal.
     */
    override fun compareTo(other: RainyDaySavingsDrillDown): Int {
        // Ordered by toolbar title
        return compareValuesBy(this, other, { it.toolbarTitle })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toolbarTitle)
        // Size first, then each item written in place
        dest.writeInt(rainyDaySavingsCarouselItems.size)
        for (item in rainyDaySavingsCarouselItems) {
            // Items are written through their own writeToParcel instead of writeParcelable, so no
            // class name is stored. The reader must therefore call
            // RainyDaySavingsCarouselItem.CREATOR directly.
            item.writeToParcel(dest, flags)
        }
        tipsAndInsightsAdviserCard.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RainyDaySavingsDrillDown> {
            override fun createFromParcel(parcel: Parcel): RainyDaySavingsDrillDown {
                val toolbarTitle = parcel.readString()!!
                // The count drives the loop below. For example, a count of 2 reads exactly two
                // items, and the next read then starts at the adviser card.
                val size = parcel.readInt()
                val items = ArrayList<RainyDaySavingsCarouselItem>(size)
                repeat(size) {
                    items.add(RainyDaySavingsCarouselItem.CREATOR.createFromParcel(parcel))
                }
                return RainyDaySavingsDrillDown(
                    toolbarTitle,
                    items,
                    TipsAndInsightsAdviserCard.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RainyDaySavingsDrillDown>(size)
        }
    }
}
