/*
 * Holds a goal chart's values: required goal and cover items plus optional shortfall and excess
 * items, decoded from JSON under the listed names and carried across Android Parcels by hand. The
 * write and read sides must walk the fields in the same order: shortfall, excess, goal, cover.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalGraph(
    @SerialName("shortfall") val shortfall: GoalGraphItem? = null,
    @SerialName("excess") val excess: GoalGraphItem? = null,
    @SerialName("goal") val goal: GoalGraphItem,
    @SerialName("cover") val cover: GoalGraphItem,
):Parcelable{
    companion object CREATOR : Parcelable.Creator<GoalGraph> {
        override fun createFromParcel(parcel: Parcel): GoalGraph {
            // A leading 0 marks a missing optional item, anything else a present one
            return GoalGraph(
                shortfall = if (parcel.readInt() == 0) null else GoalGraphItem.CREATOR.createFromParcel(parcel),
                excess = if (parcel.readInt() != 0) GoalGraphItem.CREATOR.createFromParcel(parcel) else null,
                goal = GoalGraphItem.CREATOR.createFromParcel(parcel),
                cover = GoalGraphItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoalGraph?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: no shortfall and an excess give 0, 1, the excess fields, then goal and cover.
        if (shortfall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shortfall.writeToParcel(parcel, flags)
        }
        if (excess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            excess.writeToParcel(parcel, flags)
        }
        goal.writeToParcel(parcel, flags)
        cover.writeToParcel(parcel, flags)
    }
}
