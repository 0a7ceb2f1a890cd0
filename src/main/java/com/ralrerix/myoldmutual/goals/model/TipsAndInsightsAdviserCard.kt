/*
 * Holds an adviser tips card that is serializable and is also parcelled by hand. writeToParcel and
 * CardParcelCreator share one field order: heading, content, actionLabel, the flag as an int, then
 * the adviser's own parcel data.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TipsAndInsightsAdviserCard(
    val heading: String,
    val content: String,
    val actionLabel: String,
    val isAdvised: Boolean,
    val adviser: Adviser,
) :
    Parcelable {
    // The card's texts under the names the insights tab reads.
    val body: String get() = content
    val buttonText: String get() = actionLabel

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(heading)
        out.writeString(content)
        out.writeString(actionLabel)
        // Written as 1 or 0; the creator treats any non-zero int as true.
        out.writeInt(if (isAdvised) 1 else 0)
        adviser.writeToParcel(out, flags)
    }

    private class CardParcelCreator : Parcelable.Creator<TipsAndInsightsAdviserCard> {
        /**
         * Reads fields in the order writeToParcel wrote them; a null string in the parcel throws
         * NullPointerException at the !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            TipsAndInsightsAdviserCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcelableCreator<Adviser>().createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<TipsAndInsightsAdviserCard?>(size)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<TipsAndInsightsAdviserCard> =
            CardParcelCreator()
    }
}
