/*
 * Describes a landing modal with a title, an optional subtitle and a list of goal tracking
 * statuses, and can be serialized with kotlinx or passed through an Android Parcel. writeToParcel
 * stores the title, the subtitle, the status count, then each status through its own
 * writeToParcel. The private creator reads this same sequence back and hands each status to
 * GoalTrackingStatus.CREATOR. Parcel reads are positional, so the reader and writer must keep the
 * same order.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable

import com.ralrerix.myoldmutual.goals.model.drilldown.GoalTrackingStatus

import kotlinx.serialization.Serializable

@Serializable
data class GoalsLandingModal(
    val title: String,
    val subtitle: String? = null,
    val goalTrackingStatuses: List<GoalTrackingStatus>
) : Parcelable {

    private class ParcelCreator : Parcelable.Creator<GoalsLandingModal> {
        override fun createFromParcel(parcel: Parcel): GoalsLandingModal {
            // The title must be non-null, and a null read throws.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()
            // The statuses are stored as their count followed by each parcelled status
            val count = parcel.readInt()
            val goalTrackingStatuses = ArrayList<GoalTrackingStatus>(count)
            repeat(count) {
                goalTrackingStatuses.add(GoalTrackingStatus.CREATOR.createFromParcel(parcel))
            }
            return GoalsLandingModal(
                title = title,
                subtitle = subtitle,
                goalTrackingStatuses = goalTrackingStatuses
            )
        }

        override fun newArray(size: Int): Array<GoalsLandingModal?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The count tells the reader how many statuses follow, so an empty list writes 0 and reads
        // back empty.
        parcel.writeInt(goalTrackingStatuses.size)
        for (status in goalTrackingStatuses) {
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalsLandingModal> = ParcelCreator()
    }

}
