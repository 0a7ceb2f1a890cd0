/*
 * Holds three strings for a welcome modal, serializable through kotlinx and parceled by hand for
 * Android. writeToParcel and the creator must agree on field order.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GoalsWelcomeModal(
    val title: String,
    val content: String,
    val buttonTitle: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The order here must match the reads in createFromParcel: title, then content, then
        // buttonTitle.
        out.writeString(title)
        out.writeString(content)
        out.writeString(buttonTitle)
    }

    private class WelcomeModalCreator : Parcelable.Creator<GoalsWelcomeModal> {
        /**
         * The non-null assertions throw if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) =
            GoalsWelcomeModal(
                title = parcel.readString()!!,
                content = parcel.readString()!!,
                buttonTitle = parcel.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<GoalsWelcomeModal?>(size)
    }

    companion object {
        @JvmField @Suppress("ktlint")
        val CREATOR: Parcelable.Creator<GoalsWelcomeModal> = WelcomeModalCreator()
    }
}
