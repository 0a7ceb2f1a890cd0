/*
 * Carries one goals card and flattens it into an Android Parcel by hand. writeToParcel and
 * CardCreator.createFromParcel must handle fields in the same order, since a Parcel holds no field
 * names. Each nullable field is preceded by an int flag, 0 for absent and 1 for present; enums
 * travel as their constant names.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GoalCard(
    val title: String,
    val lineOne: String,
    val status: GoalStatus? = null,
    val bucket: NoGoalsType,
    val activeGoals: List<GoalDrilldownSummary>,
    val noActiveGoalsSummary: NoActiveGoalsSummary? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(lineOne)
        if (status == null) {
            out.writeInt( 0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        out.writeString(bucket.name)
        // Size first, then each goal written in place
        out.writeInt(activeGoals.size)
        for (goal in activeGoals) {
            // Goals are written without a type header, so the reader must call
            // GoalDrilldownSummary.CREATOR directly for each one.
            goal.writeToParcel(out, flags)
        }
        if (noActiveGoalsSummary == null) {
            out.writeInt( 0)
        } else {
            out.writeInt(1)
            noActiveGoalsSummary.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoalCard> = CardCreator()

        private class CardCreator: Parcelable.Creator<GoalCard> {
            override fun createFromParcel(parcel: Parcel): GoalCard {
                return GoalCard(
                    title = parcel.readString()!!,
                    lineOne = parcel.readString()!!,
                    status = if (parcel.readInt() == 0) null else GoalStatus.valueOf(parcel.readString()!!),
                    bucket = NoGoalsType.valueOf(parcel.readString()!!),
                    activeGoals = List(parcel.readInt()) { GoalDrilldownSummary.CREATOR.createFromParcel(parcel) },
                    noActiveGoalsSummary = if (parcel.readInt() == 0) null
                    else NoActiveGoalsSummary.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GoalCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
