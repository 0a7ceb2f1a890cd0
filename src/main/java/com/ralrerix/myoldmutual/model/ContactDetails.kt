/*
 * Contact email and phone number that serialize with kotlinx.serialization and also pass between
 * Android components as a Parcelable. countryCode is left out of serialization and defaults to
 * null, but it is still written to the parcel.
 */
package com.ralrerix.myoldmutual.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ContactDetails(
    val email: String?,
    val phoneNumber: String?,
    @Transient val countryCode: String? = null
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Values are written in the order createFromParcel reads them: email, phone, country code.
     * Changing only one side shifts every value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(phoneNumber)
        out.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactDetails> {
            override fun createFromParcel(parcel: Parcel) = ContactDetails(parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<ContactDetails?> = arrayOfNulls(size)
        }
    }
}
