/*
 * Defines support categories that are decoded by a serializer mapping unrecognised values to
 * UNKNOWN, and are parcelled by writing the constant's name and reading it back through valueOf.
 */
package com.ralrerix.myoldmutual.contactus.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = SupportCategory.SupportCategorySerializer::class)
enum class SupportCategory : Parcelable {
    BANK, GENERAL, REWARDS, OMINSURE, SUPPORT, MFA, UNKNOWN;

    // Values not known to this enum decode to UNKNOWN
    object SupportCategorySerializer :
        EnumSerializer<SupportCategory>(SupportCategory::class, UNKNOWN)

    override fun describeContents() = 0

    /**
     * Writes only the constant name, which createFromParcel reads back to rebuild the value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportCategory> {
            // valueOf throws if the string names no constant, and the !! throws if the string read
            // is null.
            override fun createFromParcel(parcel: Parcel) =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SupportCategory>(size)
        }
    }
}
