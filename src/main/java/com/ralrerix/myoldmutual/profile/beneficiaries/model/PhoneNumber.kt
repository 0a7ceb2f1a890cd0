/*
 * Carries a phone number both as JSON and as a Parcel. In JSON the dialing code uses the key
 * "country", and countryCode is left out entirely.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * DTO of the phone number
 */
@Serializable
data class PhoneNumber(
        val type: String,
        val number: String,
        @SerialName("country") val dialingCode: String,
        @Transient val countryCode: String? = null,
        val preferred: String = "true"
) : Parcelable {

    /**
     * countryCode is the only nullable field, so it alone is read without !!. The order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(number)
            writeString(dialingCode)
            // The field is transient only for JSON, so it still survives parcelling. A null value
            // is written as null.
            writeString(countryCode)
            // preferred is a string flag, not a Boolean, and defaults to "true".
            writeString(preferred)
        }
    }

    override fun describeContents(): Int =
            0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = object : Parcelable.Creator<PhoneNumber> {

            override fun createFromParcel(parcel: Parcel): PhoneNumber =
                    PhoneNumber(parcel)

            override fun newArray(size: Int): Array<PhoneNumber?> =
                    arrayOfNulls(size)
        }
    }
}
