/*
 * Carries a note's banner text and its optional details page, both kotlinx-serializable and
 * parcelable. Each writeToParcel emits fields in exactly the order its CREATOR reads them back:
 * the note writes its banner text, then an int flag, then the three Details strings only when the
 * flag is 1.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A "did you know" note: a short banner text and the details page it opens.
 */
@Serializable
data class DidYouKnow(
    val bannerText: String? = null,
    val details: Details? = null,
) : Parcelable {

    /** The page behind a "did you know" note. */
    @Serializable
    data class Details(
        val heading: String? = null,
        val subHeading: String? = null,
        val content: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(heading)
            out.writeString(subHeading)
            out.writeString(content)
        }

        companion object CREATOR : Parcelable.Creator<Details> {
            /**
             * Reads heading, subheading and content in the order writeToParcel wrote them; a
             * string written as null comes back as null.
             */
            override fun createFromParcel(parcel: Parcel) = Details(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /** The details go after a presence flag (0 = none). */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bannerText)
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            details.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DidYouKnow> {
        /**
         * Any flag other than 0 counts as present, and the nested Details strings are then read
         * from the same parcel.
         */
        override fun createFromParcel(parcel: Parcel) = DidYouKnow(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Details.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DidYouKnow?> = arrayOfNulls(size)
    }
}
