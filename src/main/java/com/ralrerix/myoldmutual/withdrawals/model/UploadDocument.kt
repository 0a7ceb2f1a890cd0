/*
 * Pairs a name with a data string and supports both kotlinx serialization and Android parceling,
 * where the two strings are written and read in the same order.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UploadDocument(val name: String, val data: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadDocument> =
            object : Parcelable.Creator<UploadDocument> {
                override fun createFromParcel(parcel: Parcel): UploadDocument? {
                    // Reads the name first and then the data, matching writeToParcel; if the
                    // parcel holds a null string, the !! assertion throws.
                    return UploadDocument(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<UploadDocument?>? {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(data)
    }
}
