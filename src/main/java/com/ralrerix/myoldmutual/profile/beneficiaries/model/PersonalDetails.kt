/*
 * Holds a beneficiary's personal details so they can travel two ways: as JSON through
 * kotlinx.serialization, and as an Android Parcel between components. For JSON, dateOfBirth is
 * marked contextual, so a serializer for LocalDateTime must be registered at runtime. For the
 * Parcel, the secondary constructor reads fields back in exactly the order writeToParcel writes
 * them.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PersonalDetails(
        val title: String,
        val initials: String,
        val firstName: String,
        val additionalName: String,
        val lastName: String,
        val governmentIds: List<GovernmentId>,
        val gender: String,
        val maritalStatus: String,
        @Contextual val dateOfBirth: LocalDateTime,
        val countryOfBirth: String,
        val nationalities: List<String>
) : Parcelable {

    /**
     * Any change in this read order, or in the write order, shifts every later field. Each
     * non-null string is asserted with !!, so a null read throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            // Size-prefixed list of government ids
            mutableListOf<GovernmentId>().apply {
                // The count comes first, so a count of 2 reads six strings, and 0 gives an empty
                // list. This only works if GovernmentId.writeToParcel writes exactly three
                // strings, in its constructor's argument order.
                repeat(parcel.readInt()) {
                    add(GovernmentId(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!))
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as LocalDateTime,
            parcel.readString()!!,
            parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(initials)
            writeString(firstName)
            writeString(additionalName)
            writeString(lastName)
            writeInt(governmentIds.size)
            governmentIds.forEach { it.writeToParcel(this, flags) }
            writeString(gender)
            writeString(maritalStatus)
            // LocalDateTime is written through Java serialization and cast back on read.
            writeSerializable(dateOfBirth)
            writeString(countryOfBirth)
            // Paired with createStringArrayList on read, so the list comes back as an ArrayList.
            writeStringList(nationalities)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int =
            0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalDetails> = object : Parcelable.Creator<PersonalDetails> {

            override fun createFromParcel(parcel: Parcel): PersonalDetails =
                    PersonalDetails(parcel)

            override fun newArray(size: Int): Array<PersonalDetails?> =
                    arrayOfNulls(size)
        }
    }
}
