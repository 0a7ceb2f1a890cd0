/*
 * Models a card with a title, a description, button text and an optional assumptions page, and
 * parcels these in the order they are read back; buttonLabel simply returns buttonTitle.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GoalsDetailsNotRightCard(
    val title: String,
    val description: String,
    val buttonTitle: String,
    val additionalInfo: GoalAssumptionsPage? = null
) : Parcelable {
    val buttonLabel: String get() = buttonTitle


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonTitle)
        // The optional page is written inline rather than through writeParcelable, so an int flag
        // comes first: 0 for absent, 1 for present.
        if (additionalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalsDetailsNotRightCard> {
        override fun createFromParcel(parcel: Parcel): GoalsDetailsNotRightCard {
            return GoalsDetailsNotRightCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else GoalAssumptionsPage.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GoalsDetailsNotRightCard?> {
            return arrayOfNulls(size)
        }
    }
}
