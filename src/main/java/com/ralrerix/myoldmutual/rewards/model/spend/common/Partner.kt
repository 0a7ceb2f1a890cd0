/*
 * Holds one partner with its priority and category so it can be serialized and passed as a
 * Parcelable. writeToParcel writes the six fields in constructor order, and CREATOR reads them
 * back by position in that same order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.rewards.offering.SpendOffering

@Serializable
data class Partner(
    val code: String,
    override val name: String,
    val imageUrl: String,
    val priority: Int,
    val categoryCode: String,
    val categoryName: String,
) : SpendOffering(), Parcelable {

    /**
     * The SpendOffering id is the partner code.
     */
    override val id get() = code

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            // Arguments are read by position, so the fourth read must be readInt for priority;
            // reordering either side shifts every later field, and a null string throws through
            // !!.
            override fun createFromParcel(parcel: Parcel): Partner =
                Partner(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeInt(priority)
        dest.writeString(categoryCode)
        dest.writeString(categoryName)
    }
}
