/*
 * Models a beneficiary that is an organisation and makes it storable both through kotlinx
 * serialization and through a hand-written Android Parcelable form. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the same presence flags
 * and count prefixes, or every later field is misread. requiresDetails reports whether any
 * required company, contact or address data is still missing.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.localization.Localization
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.serialization.Serializable
import serializers.RoundedBigDecimalSerializer

@Serializable
data class CompanyBeneficiary(
    val organisationDetails: OrganisationDetails?,
    override val type: BeneficiaryType,
    override val externalId: ExternalId?,
    override val postalAddress: BeneficiaryAddress?,
    override val residentialAddress: BeneficiaryAddress?,
    override val phoneNumber: PhoneNumber?,
    override val emailAddress: String?,
    override val relationship: String?,
    override val alternateIds: List<ExternalId> = emptyList(),
    @Serializable(with = RoundedBigDecimalSerializer::class)
    override var sharePercentage: BigDecimal = BigDecimal.ZERO.setScale(2),
    override val trackingIds: MutableSet<ExternalId> = mutableSetOf(),
) : FullBeneficiary() {

    /**
     * The no-argument form yields an ORGANISATION with no details, empty ID collections and a
     * share of 0.00. Scale 2 gives the same scale as the declared default.
     */
    constructor() : this(
        null,
        BeneficiaryType.ORGANISATION,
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
     * Returns null when no organisation details are set.
     */
    override fun getDisplayName(context: Context): String? {
        return organisationDetails?.name
    }

    /**
     * Uses the first character of the name, uppercased in Localization.locale, so "acme Ltd" gives
     * "A". A null or empty name gives an empty string.
     */
    override val initials: String
        get() = organisationDetails?.name?.firstOrNull()?.toString().orEmpty()
            .uppercase(Localization.locale)

    override val sortingKey: String?
        get() = organisationDetails?.name

    /**
     * Returns true as soon as one requirement fails, checking company data before contact and
     * address data.
     */
    override fun requiresDetails(): Boolean {
        val corporate = organisationDetails
            ?: return true

        // isNullOrBlank treats null, empty and whitespace-only values alike, so a name of "  "
        // counts as missing.
        if (listOf(
                corporate.type,
                corporate.registrationNumber,
                corporate.name,
                corporate.countryOfIncorporation
            )
                .any { it.isNullOrBlank() }
        ) return true

        // The registration date is not a string, so it is checked on its own.
        if (corporate.registrationDate == null) {
            return true
        }

        // These inherited checks run only once every organisation field is present.
        if (requiresContactDetails() || requiresAddressDetails()) {
            return true
        }

        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 0 or 1 flag before each nullable object tells createFromParcel whether that
            // object's data follows.
            if (organisationDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                organisationDetails.writeToParcel(parcel, flags)
            }

            // The enum is stored by name, so reading fails in valueOf if a constant is renamed.
            writeString(type.name)

            if (externalId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                externalId.writeToParcel(parcel, flags)
            }

            if (postalAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                postalAddress.writeToParcel(parcel, flags)
            }

            if (residentialAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                residentialAddress.writeToParcel(parcel, flags)
            }

            if (phoneNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                phoneNumber.writeToParcel(this, flags)
            }

            writeString(emailAddress)
            writeString(relationship)

            // Collections are prefixed with their size so the reader knows how many entries to
            // consume.
            writeInt(alternateIds.size)
            for (item in alternateIds) {
                item.writeToParcel(this, flags)
            }

            // Java serialization keeps the BigDecimal's scale, so 12.50 comes back as 12.50.
            writeSerializable(sharePercentage)

            writeInt(trackingIds.size)
            // Iteration order is written as-is. Reading into a LinkedHashSet restores that order.
            for (item in trackingIds) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompanyBeneficiary> {
        override fun createFromParcel(parcel: Parcel): CompanyBeneficiary {
            // Arguments are evaluated in the order written, which matches the write order.
            return CompanyBeneficiary(
                organisationDetails = if (parcel.readInt() == 0) {
                    null
                } else {
                    OrganisationDetails.CREATOR.createFromParcel(parcel)
                },
                type = BeneficiaryType.valueOf(parcel.readString()!!),
                externalId = if (parcel.readInt() == 0) {
                    null
                } else {
                    // An ExternalId is read as two strings. ExternalId's writeToParcel must
                    // therefore write exactly two non-null strings in constructor order, or
                    // readString()!! throws.
                    ExternalId(parcel.readString()!!, parcel.readString()!!)
                },
                postalAddress = if (parcel.readInt() == 0) {
                    null
                } else {
                    BeneficiaryAddress.CREATOR.createFromParcel(parcel)
                },
                residentialAddress = if (parcel.readInt() == 0) {
                    null
                } else {
                    BeneficiaryAddress.CREATOR.createFromParcel(parcel)
                },
                phoneNumber = if (parcel.readInt() == 0) {
                    null
                } else {
                    PhoneNumber.CREATOR.createFromParcel(parcel)
                },
                emailAddress = parcel.readString(),
                relationship = parcel.readString(),
                alternateIds = parcel.readInt().let { count ->
                    ArrayList<ExternalId>(count).apply {
                        repeat(count) {
                            add(ExternalId(parcel.readString()!!, parcel.readString()!!))
                        }
                    }
                },
                sharePercentage = parcel.readSerializable() as BigDecimal,
                trackingIds = parcel.readInt().let { count ->
                    LinkedHashSet<ExternalId>(count).apply {
                        repeat(count) {
                            // Duplicate IDs in the parcel collapse into one set entry.
                            add(ExternalId(parcel.readString()!!, parcel.readString()!!))
                        }
                    }
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CompanyBeneficiary?> {
            return arrayOfNulls(size)
        }
    }
}
