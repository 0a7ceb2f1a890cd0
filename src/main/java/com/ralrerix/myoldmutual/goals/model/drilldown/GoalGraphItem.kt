/*
 * Holds one labelled amount and its info tip, and writes it to and reads it from an Android Parcel
 * in one fixed field order; it can also be serialized with kotlinx.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Serializable

@Serializable
data class GoalGraphItem(
    val label: String,
    val amount: OMCurrency,
    val infoTip: InfoTip
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeParcelable(amount, flags)
        // The tip writes its own fields inline, with no presence flag, so createFromParcel must
        // read them back at this same point.
        infoTip.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalGraphItem> {
        override fun createFromParcel(parcel: Parcel): GoalGraphItem {
            // Reads follow the write order; a null label or amount throws through !!.
            return GoalGraphItem(
                parcel.readString()!!,
                parcel.readParcelable(GoalGraphItem::class.java.classLoader)!!,
                InfoTip.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoalGraphItem?> {
            return arrayOfNulls(size)
        }
    }
}
