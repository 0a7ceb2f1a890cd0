/*
 * Describes a fund holding that works with kotlinx.serialization, where the BigDecimal fields need
 * a contextual serializer, and with Android Parcels. Fields go into the parcel in a fixed order
 * that createFromParcel reads back in that same order.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class Fund(
    val name: String,
    val fundValue: OMCurrency,
    val date: String? = null,
    @Contextual val contractPercent: BigDecimal? = null,
    @Contextual val units: BigDecimal,
    val sellingPrice: OMCurrency
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeParcelable(fundValue,flags)
            writeString(date)
            // BigDecimal is not Parcelable, so both numbers go through Java serialization; a null
            // contractPercent is written as null and comes back as null.
            writeSerializable(contractPercent)
            writeSerializable(units)
            writeParcelable(sellingPrice,flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Fund> {
        /**
         * Reads in write order; a missing name, fundValue or sellingPrice makes !! throw, and a
         * null units makes the cast fail.
         */
        override fun createFromParcel(parcel: Parcel): Fund = with(parcel) {
            Fund(
                name = readString()!!,
                fundValue = readParcelable(Fund::class.java.classLoader)!!,
                date = readString(),
                contractPercent = readSerializable() as BigDecimal?,
                units = readSerializable() as BigDecimal,
                sellingPrice = readParcelable(Fund::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Fund?> = arrayOfNulls(size)
    }

}
