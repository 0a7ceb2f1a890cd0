/*
 * Pairs two strings with a NoGoalsType bucket, serializable through kotlinx and parceled by hand.
 * CREATOR rebuilds the fields in the order writeToParcel wrote them.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NoActiveGoalsSummary(
    val description: String,
    val contactPrompt: String,
    val bucket: NoGoalsType,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(description)
        out.writeString(contactPrompt)
        // Stores the enum by its name. createFromParcel maps it back with valueOf, which throws
        // IllegalArgumentException for a name with no matching constant.
        out.writeString(bucket.name)
    }

    private class NoActiveGoalsSummaryCreator : Parcelable.Creator<NoActiveGoalsSummary> {
        override fun createFromParcel(parcel: Parcel) =
            NoActiveGoalsSummary(
                description = parcel.readString()!!,
                contactPrompt = parcel.readString()!!,
                bucket = NoGoalsType.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int) = arrayOfNulls<NoActiveGoalsSummary?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parceling runtime looks up
         * by reflection.
         */
        @JvmField
        @Suppress("ktlint")
        val CREATOR: Parcelable.Creator<NoActiveGoalsSummary> = NoActiveGoalsSummaryCreator()
    }
}
