/*
 * Holds a beneficiary that can be serialized and also passed through an Android Parcel. The
 * relationship and covered-member fields are marked Transient, so serialization skips them, but
 * the parcel keeps them. writeToParcel and the private creator must handle the fields in the same
 * order, because a Parcel is read back in sequence.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import com.ralrerix.myoldmutual.model.ContactDetails
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
data class Beneficiary(
    val relationshipType: String,
    val age: Int,
    val personalInformation: PersonalInformation,
    val contactDetails: ContactDetails,
    var percentage: Int = 0,
    @Transient val relationship: String = "",
    @Transient val coveredMember: CoveredMember? = null
) : Parcelable {

    override fun describeContents() = 0
    /**
     * This order is the contract with createFromParcel: relationship type, age, personal
     * information, contact details, percentage, relationship, then the covered-member flag and, if
     * present, the member.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(relationshipType)
        out.writeInt(age)
        personalInformation.writeToParcel(out, flags)
        contactDetails.writeToParcel(out, flags)
        out.writeInt(percentage)
        out.writeString(relationship)
        // A leading 0/1 flag marks whether a covered member follows.
        coveredMember?.let { out.writeInt(1); coveredMember.writeToParcel(out, flags) } ?: run { out.writeInt(0) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Beneficiary> = BeneficiaryCreator()
    }

    private class BeneficiaryCreator : Parcelable.Creator<Beneficiary> {
        /**
         * Reads the fields back in write order; the !! requires both strings to be non-null, and a
         * flag of 0 yields a null covered member.
         */
        override fun createFromParcel(parcel: Parcel) = Beneficiary(
            parcel.readString()!!,
            parcel.readInt(),
            PersonalInformation.CREATOR.createFromParcel(parcel),
            ContactDetails.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
                .let { if (it == 0) null else CoveredMember.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<Beneficiary?> = arrayOfNulls(size)
    }
}
