/*
 * Describes a beneficiary known by one external id and a plain display name, with initials, an
 * optional relationship and date of birth, and a mutable share percentage. The share starts at
 * zero and is serialized through RoundedBigDecimalSerializer. It answers the Beneficiary members
 * with fixed results: the sort key and shown name are the stored displayName, the id set is just
 * externalId, and adding or removing tracking ids changes nothing and returns false.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.content.Context
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import serializers.RoundedBigDecimalSerializer

@Serializable
class PartialBeneficiary(

    override val type: BeneficiaryType,
    override val externalId: ExternalId,
    val displayName: String,
    override val initials: String,
    override val relationship: String?,
    @Contextual
    val dateOfBirth: java.time.LocalDateTime?,
    @Serializable(with = RoundedBigDecimalSerializer::class)
    override var sharePercentage: BigDecimal = BigDecimal.ZERO,
) : Beneficiary() {

    override val sortingKey get() = displayName

    override val allExternalIds: Set<ExternalId>
        get() = setOf(externalId)

    /**
     * The context is not used, and the stored text is returned unchanged.
     */
    override fun getDisplayName(context: Context): String = displayName

    /**
     * externalId is read-only, so the tracked id set cannot grow or shrink, and both tracking
     * calls report no change.
     */
    override fun addTrackingIds(externalIds: Set<ExternalId>): Boolean = false

    override fun removeTrackingIds(externalIds: Set<ExternalId>): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartialBeneficiary) return false

        if (type != other.type) return false
        if (externalId != other.externalId) return false
        if (displayName != other.displayName) return false
        if (initials != other.initials) return false
        if (relationship != other.relationship) return false
        if (dateOfBirth != other.dateOfBirth) return false
        // BigDecimal.equals also compares scale, so shares of 25.0 and 25.00 make otherwise
        // identical beneficiaries unequal. Because sharePercentage is a var, changing it also
        // changes the result of equals and hashCode.
        if (sharePercentage != other.sharePercentage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + externalId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + initials.hashCode()
        result = 31 * result + (relationship?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + sharePercentage.hashCode()

        return result
    }

    override fun toString(): String {
        return "PartialBeneficiary(" +
                "type=$type, " +
                "externalId=$externalId, " +
                "displayName=$displayName, " +
                "initials=$initials, " +
                "relationship=$relationship, " +
                "dateOfBirth=$dateOfBirth, " +
                "sharePercentage=$sharePercentage" +
                ")"
    }
}
