package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The "did you know" card of a goal's details: its title, text, button and the page it opens.
 */
@Serializable
data class DidYouKnowCard(
    val title: String,
    val description: String,
    val buttonTitle: String? = null,
    val details: DidYouKnow.Details? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The details go after a presence flag (0 = none). */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(buttonTitle)
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            details.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DidYouKnowCard> {
        override fun createFromParcel(parcel: Parcel) = DidYouKnowCard(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else DidYouKnow.Details.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DidYouKnowCard?> = arrayOfNulls(size)
    }
}
