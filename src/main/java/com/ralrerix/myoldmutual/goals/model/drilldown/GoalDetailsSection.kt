/*
 * Holds a titled section of detail rows, decoded from JSON under the listed names and carried
 * across Android Parcels by hand. writeToParcel writes the title, the row count and each row.
 * createFromParcel reads them back in that same order and builds each row with the
 * Parcelize-generated creator for DetailItem.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalDetailsSection(
    @SerialName("title") val title: String,
    @SerialName("content") val content: List<DetailItem>,
):Parcelable{
    /** The review dates and other detail rows of the section. */
    val items: List<DetailItem> get() = content

    companion object CREATOR : Parcelable.Creator<GoalDetailsSection> {
        override fun createFromParcel(parcel: Parcel): GoalDetailsSection {
            val title = parcel.readString()!!
            val count = parcel.readInt()
            val content = ArrayList<DetailItem>(count)
            var index = 0
            while (index != count) {
                content.add(parcelableCreator<DetailItem>().createFromParcel(parcel))
                index++
            }
            return GoalDetailsSection(
                title = title,
                content = content,
            )
        }

        override fun newArray(size: Int): Array<GoalDetailsSection?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count comes first so the reader knows how many rows follow; an empty content list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(content.size)
        for (item in content) {
            item.writeToParcel(parcel, flags)
        }
    }
}
