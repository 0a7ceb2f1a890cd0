/*
 * Postal address of a beneficiary that can be both JSON-serialized and carried through an Android
 * Parcel. Equality and hashing look only at the four lines, postal code and country, so type and
 * preferred never affect comparison.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BeneficiaryAddress(
    val type: String,
    val line1: String,
    val line2: String,
    val line3: String,
    val line4: String,
    val postalCode: String,
    val country: String,
    val preferred: String = "false"
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeneficiaryAddress) return false

        // Compares the six fields element by element, so two addresses that differ only in type or
        // preferred are equal.
        return arrayOf(
            line1,
            line2,
            line3,
            line4,
            postalCode,
            country
        )
            .contentEquals(
                arrayOf(
                    other.line1,
                    other.line2,
                    other.line3,
                    other.line4,
                    other.postalCode,
                    other.country
                )
            )
    }

    /**
     * Combines the same six fields with the usual multiply-by-31 scheme, so equal addresses always
     * get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = line1.hashCode()
        result = 31 * result + line2.hashCode()
        result = 31 * result + line3.hashCode()
        result = 31 * result + line4.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them. A null string fails
     * the non-null assertion and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Writes all eight fields, including type and preferred, so a parcel round trip keeps them
     * even though equals ignores them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(line3)
        parcel.writeString(line4)
        parcel.writeString(postalCode)
        parcel.writeString(country)
        parcel.writeString(preferred)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeneficiaryAddress> {
        override fun createFromParcel(parcel: Parcel): BeneficiaryAddress {
            return BeneficiaryAddress(parcel)
        }

        override fun newArray(size: Int): Array<BeneficiaryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
