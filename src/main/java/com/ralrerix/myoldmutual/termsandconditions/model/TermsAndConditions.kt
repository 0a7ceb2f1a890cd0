/*
 * Holds a version number and an ordered list of parts, decodable with kotlinx serialization and
 * passable between Android components as a Parcelable. writeToParcel writes the version, then the
 * part count, then each part, and CREATOR reads them back in that same order, so the two must stay
 * in step. Each part is written and read by TermsAndConditionsPart's own parcel format.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditions(

    val version: Int,

    val parts: List<TermsAndConditionsPart>

) : Parcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TermsAndConditions> = object : Parcelable.Creator<TermsAndConditions> {

            override fun newArray(size: Int): Array<TermsAndConditions?> {

                return arrayOfNulls(size)

            }

            override fun createFromParcel(parcel: Parcel): TermsAndConditions {

                return parcel.run {

                    TermsAndConditions(

                        version = readInt(),

                        // Size prefix followed by each part
                        parts = List(readInt()) { TermsAndConditionsPart.CREATOR.createFromParcel(this) }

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

            writeInt(version)

            // The count goes before the parts so createFromParcel knows how many to read; two
            // parts write 2 followed by each part's data.
            writeInt(parts.size)

            parts.forEach { it.writeToParcel(this, flags) }

        }

    }

}
