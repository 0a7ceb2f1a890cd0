/*
 * Describes one person on a cover quote: plan type, age, chosen cover option, amount, premium,
 * nested related members and optional personal details. Secondary constructors copy an existing
 * member and replace only the values passed as non-null, so callers can build an updated member
 * without restating every field. Serialization keeps the core fields, while the Parcelable path
 * also carries the available options and the direct-family type. writeToParcel and CREATOR must
 * keep the same field order, because the parcel holds no field names.
 */
package com.ralrerix.myoldmutual.renmelix.model.fenvirio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.math.BigDecimal

@Serializable
data class CoveredMember(
    // Core fields.
    val planType: CoverageLimit = CoverageLimit.UNSUPPORTED,
    val age: Int,
    val coverOption: CoverOption,
    val coverAmount: Int,
    @Contextual
    val totalPremium: BigDecimal,
    val relatedCoveredMembers: List<CoveredMember> = emptyList(),
    val personalInformation: PersonalInformation? = null,
    // Following are not serialized.
    @Transient
    val coverOptions: List<CoverOption> = emptyList(),
    @Transient
    val directFamilyType: RelationType? = null
) : Parcelable {
    /**
     * Copies a member while keeping its age and personal details, and forwards to the next
     * constructor, which applies the replacements.
     */
    constructor(
        coveredMember: CoveredMember,
        totalPremium: BigDecimal? = null,
        coverAmount: Int? = null,
        coverOptions: List<CoverOption>? = null
    ) : this(
        coveredMember = coveredMember,
        age = coveredMember.age,
        personalInformation = coveredMember.personalInformation,
        coverAmount = coverAmount,
        totalPremium = totalPremium,
        coverOptions = coverOptions
    )

    /**
     * A null argument keeps the source member's value. Example: coverOptions [A, B] sets
     * coverOption to A, while an empty list keeps the old coverOption but still replaces
     * coverOptions with the empty list.
     */
    constructor(
        coveredMember: CoveredMember,
        age: Int,
        personalInformation: PersonalInformation?,
        coverAmount: Int?,
        totalPremium: BigDecimal?,
        coverOptions: List<CoverOption>?
    ) : this(
        planType = coveredMember.planType,
        age = age,
        // The cover option is picked from the given options when they are supplied.
        coverOption = coverOptions?.firstOrNull() ?: coveredMember.coverOption,
        coverAmount = coverAmount ?: coveredMember.coverAmount,
        totalPremium = totalPremium ?: coveredMember.totalPremium,
        relatedCoveredMembers = coveredMember.relatedCoveredMembers,
        personalInformation = personalInformation,
        coverOptions = coverOptions ?: coveredMember.coverOptions,
        directFamilyType = coveredMember.directFamilyType
    )

    /**
     * Follows the same copy rules but also lets the related members be replaced; age and personal
     * details are always taken from the source.
     */
    constructor(
        coveredMember: CoveredMember,
        totalPremium: BigDecimal? = null,
        coverAmount: Int? = null,
        coverOptions: List<CoverOption>? = null,
        relatedCoveredMembers: List<CoveredMember>? = null
    ) : this(
        planType = coveredMember.planType,
        age = coveredMember.age,
        // The cover option is picked from the given options when they are supplied.
        coverOption = coverOptions?.firstOrNull() ?: coveredMember.coverOption,
        coverAmount = coverAmount ?: coveredMember.coverAmount,
        totalPremium = totalPremium ?: coveredMember.totalPremium,
        relatedCoveredMembers = relatedCoveredMembers ?: coveredMember.relatedCoveredMembers,
        personalInformation = coveredMember.personalInformation,
        coverOptions = coverOptions ?: coveredMember.coverOptions,
        directFamilyType = coveredMember.directFamilyType
    )

    val hasPersonalInformation get() = personalInformation != null
    val isDirectFamily get() = planType == CoverageLimit.DIRECT_FAMILY
    /** The main member's details come from the policy and cannot be edited. */
    val isLocked get() = isDirectFamily && directFamilyType == RelationType.MYSELF

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Enums are written by name and read back with valueOf, so renaming a constant makes
            // reading throw.
            writeString(planType.name)
            writeInt(age)
            // Written inline without a null marker, because the option is never null; CREATOR
            // reads it straight after age.
            coverOption.writeToParcel(this, flags)
            writeInt(coverAmount)
            writeSerializable(totalPremium)
            // Writes the count first and then each related member recursively, so the reader knows
            // how many members to rebuild.
            writeInt(relatedCoveredMembers.size)
            relatedCoveredMembers.forEach { it.writeToParcel(this, flags) }
            with(personalInformation) {
                // A 0/1 marker comes before each nullable value, and 1 means the object follows.
                if (this == null) writeInt(0)
                else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
            writeInt(coverOptions.size)
            coverOptions.forEach { it.writeToParcel(this, flags) }
            with(directFamilyType) {
                if (this == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(this.name)
                }
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoveredMember> = object : Parcelable.Creator<CoveredMember> {
            // Positional arguments follow the write order, and a mismatch shifts every later read.
            override fun createFromParcel(parcel: Parcel): CoveredMember = CoveredMember(
                CoverageLimit.valueOf(parcel.readString()!!),
                parcel.readInt(),
                CoverOption.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                List(parcel.readInt()) { CoveredMember.CREATOR.createFromParcel(parcel) },
                with(parcel) {
                    // Marker 0 means personalInformation was null and nothing else was written for
                    // it.
                    if (readInt() == 0) null
                    else PersonalInformation.CREATOR.createFromParcel(this)
                },
                List(parcel.readInt()) { CoverOption.CREATOR.createFromParcel(parcel) },
                with(parcel) {
                    if (readInt() == 0) null
                    else RelationType.valueOf(readString()!!)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<CoveredMember>(size)
        }
    }
}
