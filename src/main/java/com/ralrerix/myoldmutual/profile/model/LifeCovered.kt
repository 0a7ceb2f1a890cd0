/*
 * Holds one covered person's details (names, identifiers, birth date, relationship, cover amount
 * and gender) as an immutable value that can be passed in an Android Parcel and encoded with
 * kotlinx.serialization. The hand-written equals, hashCode and toString give the class value
 * semantics over all eleven constructor properties.
 */
package com.ralrerix.myoldmutual.profile.model

import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.profile.beneficiaries.model.ExternalId
import com.ralrerix.myoldmutual.profile.beneficiaries.model.GovernmentId
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class LifeCovered(
    val externalId: ExternalId,
    val title: String,
    val firstName: String,
    val lastName: String,
    val displayName: String,
    val initials: String,
    val governmentId: GovernmentId,
    @Contextual val dateOfBirth: LocalDate,
    val relationship: String,
    val coverAmount: OMCurrency,
    val gender: String,
) : Parcelable {
    /**
     * Two instances are equal only when every one of the eleven properties matches, so a copy
     * rebuilt from a parcel or from JSON compares equal to its source; as a plain class it would
     * otherwise compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifeCovered) return false

        if (externalId != other.externalId) return false
        if (title != other.title) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (displayName != other.displayName) return false
        if (initials != other.initials) return false
        if (governmentId != other.governmentId) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (relationship != other.relationship) return false
        if (coverAmount != other.coverAmount) return false
        if (gender != other.gender) return false

        return true
    }

    /**
     * Folds the same eleven fields that equals checks, multiplying by 31 before each addition, so
     * equal objects share a hash and field order matters: swapping firstName and lastName usually
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = externalId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + initials.hashCode()
        result = 31 * result + governmentId.hashCode()
        result = 31 * result + dateOfBirth.hashCode()
        result = 31 * result + relationship.hashCode()
        result = 31 * result + coverAmount.hashCode()
        result = 31 * result + gender.hashCode()
        return result
    }

    override fun toString(): String =
        "LifeCovered(externalId=$externalId, title=$title, firstName=$firstName, lastName=$lastName, displayName=$displayName, initials=$initials, governmentId=$governmentId, dateOfBirth=$dateOfBirth, relationship=$relationship, coverAmount=$coverAmount, gender=$gender)"
}
