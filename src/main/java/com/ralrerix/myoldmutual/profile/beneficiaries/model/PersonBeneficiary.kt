/*
 * Models a beneficiary who is a person, adding a personal-details block to the shared
 * FullBeneficiary fields, with kotlinx serialization and a hand-written Android Parcelable
 * implementation. The display name, initials and sorting key all come from personalDetails and
 * fall back to null or an empty string when it is absent. writeToParcel and
 * CREATOR.createFromParcel must stay in strict field order, because the parcel carries no field
 * names. Each nullable nested object is preceded by a 0/1 presence flag, and each collection is
 * preceded by its size.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable
import serializers.RoundedBigDecimalSerializer
import java.math.BigDecimal

@Serializable
data class PersonBeneficiary(
    val personalDetails: PersonalDetails?,
    override val type: BeneficiaryType,
    override val externalId: ExternalId?,
    override val postalAddress: BeneficiaryAddress?,
    override val residentialAddress: BeneficiaryAddress?,
    override val phoneNumber: PhoneNumber?,
    override val emailAddress: String?,
    override val relationship: String?,
    override val alternateIds: List<ExternalId> = emptyList(),
    @Serializable(with = RoundedBigDecimalSerializer::class) override var sharePercentage: BigDecimal = BigDecimal.ZERO.setScale(2),
    override val trackingIds: MutableSet<ExternalId> = LinkedHashSet()
) : FullBeneficiary() {

    /**
     * Builds a PERSON beneficiary with no details, no IDs and a share of 0.00, since
     * BigDecimal.ZERO with scale 2 prints as "0.00".
     */
    internal constructor() : this(
        null,
        BeneficiaryType.PERSON,
        null,
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        BigDecimal.ZERO.setScale(2),
        LinkedHashSet()
    )

    /**
     * Returns null rather than a half-filled string when there are no personal details.
     */
    override fun getDisplayName(context: Context): String? =
        personalDetails?.let { context.getString(R.string.format_fullName, it.firstName, it.lastName) }

    override val initials: String
        get() = personalDetails?.let {
            // Stored initials win; only null or blank ones trigger the fallback.
            if (it.initials.isNullOrBlank())
                // take(1) on an empty name yields "", so this gives zero, one or two characters.
                it.firstName.take(1) + it.lastName.take(1)
            else
                it.initials
        } ?: ""

    override val sortingKey: String?
        get() = personalDetails?.firstName

    /**
     * True when personalDetails is missing or any of its five listed fields is null or blank.
     * Otherwise it defers to the contact, address and relationship checks, which are evaluated
     * left to right and stop at the first true.
     */
    override fun requiresDetails() =
        personalDetails
            .let { fullName ->
                null == fullName ||
                        listOf(
                            fullName.title,
                            fullName.firstName,
                            fullName.lastName,
                            fullName.gender,
                            fullName.countryOfBirth
                        )
                            .any { it.isNullOrBlank() }
            } || requiresContactDetails() || requiresAddressDetails() || requiresRelationship()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The presence flag here must match the readInt() == 0 test in createFromParcel.
        if (personalDetails == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            personalDetails.writeToParcel(out, flags)
        }
        out.writeString(type.name)
        if (externalId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            externalId.writeToParcel(out, flags)
        }
        if (postalAddress == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            postalAddress.writeToParcel(out, flags)
        }
        if (residentialAddress == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            residentialAddress.writeToParcel(out, flags)
        }
        if (phoneNumber == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            phoneNumber.writeToParcel(out, flags)
        }
        out.writeString(emailAddress)
        out.writeString(relationship)
        // The count comes first so the reader knows how many entries to pull.
        out.writeInt(alternateIds.size)
        alternateIds
            .forEach {
                it.writeToParcel(out, flags)
            }
        // The scale travels with the BigDecimal, so "0.00" comes back as "0.00" and not "0".
        out.writeSerializable(sharePercentage)
        // The set is iterated in its own order; a LinkedHashSet keeps insertion order.
        out.writeInt(trackingIds.size)
        trackingIds
            .forEach {
                it.writeToParcel(out, flags)
            }
    }

    companion object CREATOR : Parcelable.Creator<PersonBeneficiary> {

        override fun createFromParcel(parcel: Parcel) =
            PersonBeneficiary(
                if (parcel.readInt() == 0) null else PersonalDetails.CREATOR.createFromParcel(parcel),
                BeneficiaryType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ExternalId(parcel.readString()!!, parcel.readString()!!),
                if (parcel.readInt() == 0) null else BeneficiaryAddress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BeneficiaryAddress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<ExternalId>(size).apply {
                        repeat(size) { add(ExternalId(parcel.readString()!!, parcel.readString()!!)) }
                    }
                },
                parcel.readSerializable()!! as BigDecimal,
                parcel.readInt().let { size ->
                    LinkedHashSet<ExternalId>(size).apply {
                        repeat(size) { add(ExternalId(parcel.readString()!!, parcel.readString()!!)) }
                    }
                }
            )

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(i: Int) = arrayOfNulls<PersonBeneficiary>(i)

    }
}
