/*
 * Holds a description and value pair that works with kotlinx.serialization and can pass through an
 * Android Parcel. Both strings are written and read in a fixed order.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Detail(
    val description: String,
    val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(description)
            writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Detail> {
        /**
         * Reads the strings in the order writeToParcel wrote them; a null string in the parcel
         * makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Detail = with(parcel) {
            Detail(
                description = readString()!!,
                value = readString()!!
            )
        }

        override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
    }

}
