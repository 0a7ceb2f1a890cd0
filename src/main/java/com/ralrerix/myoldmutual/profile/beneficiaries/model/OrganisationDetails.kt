/*
 * Holds an organisation's type, registration number, name, optional registration date and country
 * of incorporation. It can be carried both by kotlinx serialization, where a contextual serializer
 * handles the date, and by Android Parcels. writeToParcel writes the five fields in a fixed order,
 * and the private creator reads them back in that same order, so the two must change together.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class OrganisationDetails(

    val type: String,
    val registrationNumber: String,
    val name: String,
    @Contextual
    val registrationDate: java.time.LocalDateTime? = null,
    val countryOfIncorporation: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganisationDetails) return false

        if (type != other.type) return false
        if (registrationNumber != other.registrationNumber) return false
        if (name != other.name) return false
        if (registrationDate != other.registrationDate) return false
        if (countryOfIncorporation != other.countryOfIncorporation) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields together in the same order as equals, using a multiplier of 31. A null
        // registrationDate adds 0, so two instances without a date still hash equally when their
        // other fields match.
        var result = type.hashCode()
        result = 31 * result + registrationNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (registrationDate?.hashCode() ?: 0)
        result = 31 * result + countryOfIncorporation.hashCode()

        return result
    }

    override fun toString(): String {
        return "OrganisationDetails(" +
                "type=$type, " +
                "registrationNumber=$registrationNumber, " +
                "name=$name, " +
                "registrationDate=$registrationDate, " +
                "countryOfIncorporation=$countryOfIncorporation" +
                ")"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(type)
        dest.writeString(registrationNumber)
        dest.writeString(name)
        // writeSerializable accepts null, so a missing date round-trips as null and is cast back
        // to LocalDateTime? when read.
        dest.writeSerializable(registrationDate)
        dest.writeString(countryOfIncorporation)
    }

    private class OrganisationDetailsCreator : Parcelable.Creator<OrganisationDetails> {
        /**
         * The non-null assertions hold for parcels built by writeToParcel, because the four string
         * fields are never null there.
         */
        override fun createFromParcel(parcel: Parcel) = OrganisationDetails(
            type = parcel.readString()!!,
            registrationNumber = parcel.readString()!!,
            name = parcel.readString()!!,
            registrationDate = parcel.readSerializable() as java.time.LocalDateTime?,
            countryOfIncorporation = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<OrganisationDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrganisationDetails> = OrganisationDetailsCreator()
    }
}
