/*
 * Carries one goal's name, priority, amount, description and drilldown, and flattens it into an
 * Android Parcel in the fixed order that DetailsCreator reads back, so a change to either side
 * must be mirrored on the other.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.goals.model.drilldown.Drilldown
import kotlinx.serialization.Serializable

@Serializable
data class GoalDetails(
    val name: String,
    val priority: Int,
    val goalAmount: OMCurrency,
    val amountDescription: String,
    val drilldown: Drilldown,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(priority)
        // writeParcelable stores the amount's class name too, so the reader needs a class loader
        // to rebuild it.
        out.writeParcelable(goalAmount, flags)
        out.writeString(amountDescription)
        // The drilldown is written inline with no type header, matching the direct
        // Drilldown.CREATOR call when reading.
        drilldown.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoalDetails> = DetailsCreator()

        private class DetailsCreator : Parcelable.Creator<GoalDetails> {
            override fun createFromParcel(parcel: Parcel): GoalDetails {
                return GoalDetails(
                    name = parcel.readString()!!,
                    priority = parcel.readInt(),
                    goalAmount = parcel.readParcelable<OMCurrency>(GoalDetails::class.java.classLoader)!!,
                    amountDescription = parcel.readString()!!,
                    drilldown = Drilldown.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GoalDetails?> {
                return arrayOfNulls(size)
            }

        }
    }
}
