/*
 * Holds one selectable cover choice for a relationship type and product, and passes it between
 * Android components as a Parcelable; isEnabled is skipped by serialization but is still parceled.
 */
package com.ralrerix.myoldmutual.renmelix.model.fenvirio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CoverOption(
    val id: String,
    val relationshipTypeCode: String,
    val relationshipTypeName: String,
    val productCode: String,
    @Transient
    var isEnabled: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(relationshipTypeCode)
            writeString(relationshipTypeName)
            writeString(productCode)
            // Stored as an int, 1 or 0; on reading, any non-zero value means enabled.
            writeInt(if (isEnabled) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverOption> = object : Parcelable.Creator<CoverOption> {
            // Reads fields in the exact order writeToParcel wrote them; a null string throws here.
            override fun createFromParcel(parcel: Parcel): CoverOption = CoverOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<CoverOption>(size)
        }
    }
}
