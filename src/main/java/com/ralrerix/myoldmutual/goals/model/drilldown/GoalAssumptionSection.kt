/*
 * Holds one assumption entry, an optional heading plus required content, and passes it through a
 * Parcel by writing and reading both strings in the same order.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GoalAssumptionSection(
    val sectionHeading: String? = null,
    val content: String,
): Parcelable {
    /** The section heading; empty when the section has none. */
    val title: String get() = sectionHeading.orEmpty()

    /**
     * The heading may come back null, but content uses !!, so a parcel carrying null in that slot
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!
    )

    /**
     * Heading first, then content, matching the constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionHeading)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalAssumptionSection> {
        override fun createFromParcel(parcel: Parcel): GoalAssumptionSection {
            return GoalAssumptionSection(parcel)
        }

        override fun newArray(size: Int): Array<GoalAssumptionSection?> {
            return arrayOfNulls(size)
        }
    }
}
