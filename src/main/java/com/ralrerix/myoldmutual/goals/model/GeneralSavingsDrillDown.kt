/*
 * Holds a savings drilldown's toolbar title and tab sections, and supports kotlinx serialization
 * or a hand-written Parcelable whose write and read steps must stay in the same order.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GeneralSavingsDrillDown(
    val toolbarTitle: String,
    val tabSections: List<GeneralSavingsTabSection>,
) : Parcelable {
    // The drilldown's parts under the names the insights screen reads.
    val title: String get() = toolbarTitle
    val contentGroups: List<GeneralSavingsTabSection> get() = tabSections

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralSavingsDrillDown> {
            // A null title in the parcel makes the forced read throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = GeneralSavingsDrillDown(
                toolbarTitle = parcel.readString()!!,
                // The list is stored as its size followed by its items
                tabSections = List(parcel.readInt()) { parcelableCreator<GeneralSavingsTabSection>().createFromParcel(parcel) },
            )
            override fun newArray(size: Int) = arrayOfNulls<GeneralSavingsDrillDown>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the title, then the section count, then each section, which is the layout
     * createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(toolbarTitle)
        out.writeInt(tabSections.size)
        tabSections.forEach { it.writeToParcel(out, flags) }
    }
}
