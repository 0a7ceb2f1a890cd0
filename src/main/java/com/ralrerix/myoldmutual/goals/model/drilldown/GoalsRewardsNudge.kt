/*
 * Carries a short title and description that can be turned into JSON via kotlinx.serialization or
 * passed between Android components through a Parcel, where writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GoalsRewardsNudge(
    val title: String,
    val description: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoalsRewardsNudge> {

            // Reads both strings in the order they were written; a null string from the parcel
            // throws through !!.
            override fun createFromParcel(parcel: Parcel) = GoalsRewardsNudge(
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<GoalsRewardsNudge>(size)
        }
    }
}
