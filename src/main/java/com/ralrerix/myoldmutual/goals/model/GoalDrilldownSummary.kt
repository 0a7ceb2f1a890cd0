/*
 * Holds a goal status and its list of goal details, and can be serialized with kotlinx or passed
 * through an Android Parcel. writeToParcel writes the status name, the goal count, then each goal.
 * The private creator reads these back in that same order, so both sides must change together.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class GoalDrilldownSummary(
    val status: GoalStatus,
    val goals: List<GoalDetails>
) : Parcelable {

    fun goalCount(): Int {
        return goals.size
    }

    private class GoalDrilldownSummaryCreator : Parcelable.Creator<GoalDrilldownSummary> {
        override fun createFromParcel(parcel: Parcel): GoalDrilldownSummary {
            // valueOf throws if the stored name no longer matches a GoalStatus constant, and the
            // non-null assertion throws on a null string.
            val status = GoalStatus.valueOf(parcel.readString()!!)
            // The goals are stored as their count followed by each parcelled goal
            val count = parcel.readInt()
            // The list is sized up front from the count, so an empty summary reads back as an
            // empty list.
            val goals = ArrayList<GoalDetails>(count)
            repeat(count) {
                goals.add(GoalDetails.CREATOR.createFromParcel(parcel))
            }
            return GoalDrilldownSummary(
                status = status,
                goals = goals
            )
        }

        override fun newArray(size: Int): Array<GoalDrilldownSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The status is stored by its enum name, not its ordinal, so reordering GoalStatus
        // constants does not corrupt parcels.
        out.writeString(status.name)
        out.writeInt(goals.size)
        for (goal in goals) {
            goal.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalDrilldownSummary> = GoalDrilldownSummaryCreator()
    }
}
