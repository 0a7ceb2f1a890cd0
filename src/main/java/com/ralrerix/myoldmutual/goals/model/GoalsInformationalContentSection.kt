/*
 * Carries an optional section heading and required text content, and can be serialized with
 * kotlinx or parcelled. Both fields are written and read as two strings, heading first, and parcel
 * reads depend on that position.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class GoalsInformationalContentSection(
    val sectionHeading: String?,
    val content: String
) : Parcelable {
    /** The section heading; empty when the section has none. */
    val heading: String get() = sectionHeading.orEmpty()


    private class ParcelCreator : Parcelable.Creator<GoalsInformationalContentSection> {
        override fun createFromParcel(parcel: Parcel): GoalsInformationalContentSection {
            // A null heading is read back as null, but the content is asserted non-null, so a null
            // second string throws here.
            return GoalsInformationalContentSection(
                sectionHeading = parcel.readString(),
                content = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoalsInformationalContentSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel: heading, then content.
        parcel.writeString(sectionHeading)
        parcel.writeString(content)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoalsInformationalContentSection> = ParcelCreator()
    }
}
