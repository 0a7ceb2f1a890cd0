/*
 * Holds a heading and its paragraphs of text, decodable with kotlinx serialization and passable as
 * a Parcelable. writeToParcel writes the heading and then the string list, and CREATOR reads them
 * in the same order. Unlike the parent classes, no separate count is written here.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsSection(

    val heading: String,

    val content: List<String>

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TermsAndConditionsSection> = object : Parcelable.Creator<TermsAndConditionsSection> {

            override fun newArray(size: Int): Array<TermsAndConditionsSection?> {

                return arrayOfNulls(size)

            }

            override fun createFromParcel(parcel: Parcel): TermsAndConditionsSection {

                return parcel.run {

                    TermsAndConditionsSection(

                        heading = readString()!!,

                        content = createStringArrayList()!!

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

            writeString(heading)

            // writeStringList writes its own length prefix, so createStringArrayList rebuilds the
            // list without an extra count, and an empty list comes back empty rather than null.
            writeStringList(content)

        }

    }

}
