/*
 * Holds one heading and its ordered sections, decodable with kotlinx serialization and passable as
 * a Parcelable. writeToParcel writes the heading, then the section count, then each section, and
 * CREATOR reads them back in exactly that order. Each section is handled by
 * TermsAndConditionsSection's own parcel format. This class sits between TermsAndConditions and
 * its sections in the parcel layout.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsPart(

    val heading: String,

    val sections: List<TermsAndConditionsSection>

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TermsAndConditionsPart> = object : Parcelable.Creator<TermsAndConditionsPart> {

            override fun newArray(size: Int): Array<TermsAndConditionsPart?> {

                return arrayOfNulls(size)

            }

            override fun createFromParcel(parcel: Parcel): TermsAndConditionsPart {

                return parcel.run {

                    TermsAndConditionsPart(

                        heading = readString()!!,

                        // Size prefix followed by each section
                        sections = List(readInt()) { TermsAndConditionsSection.CREATOR.createFromParcel(this) }

                    )

                }

            }

        }

    }

    override fun describeContents(): Int {

        return 0

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.apply {

            // heading is non-null, so the readString()!! in createFromParcel always gets a value
            // back.
            writeString(heading)

            // The count must come before the sections; an empty list writes 0, and List(0) then
            // reads nothing.
            writeInt(sections.size)

            sections.forEach { it.writeToParcel(this, flags) }

        }

    }

}
