/*
 * Describes a goal's tracking status (name, text, optional colour, priority and a GoalStatus
 * kind), and writes it to and reads it from a Parcel in matching field order.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.goals.model.GoalStatus
import kotlinx.serialization.Serializable

@Serializable
data class GoalTrackingStatus(
    val name: String,
    val description: String,
    val color: String? = null,
    val priority: Int,
    val type: GoalStatus
) : Parcelable {
    /** The colour the status title is drawn in, when the goal sets one. */
    val title: String? get() = color


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        // writeString takes null and readString gives null back, so the optional colour needs no
        // presence flag.
        parcel.writeString(color)
        parcel.writeInt(priority)
        // The enum is stored by its constant name, so on the read side valueOf throws
        // IllegalArgumentException when the string names no GoalStatus constant.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalTrackingStatus> {
        override fun createFromParcel(parcel: Parcel): GoalTrackingStatus {
            return GoalTrackingStatus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                GoalStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<GoalTrackingStatus?> {
            return arrayOfNulls(size)
        }
    }
}
