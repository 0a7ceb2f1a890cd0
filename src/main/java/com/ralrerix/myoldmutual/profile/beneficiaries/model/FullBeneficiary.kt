/*
 * Models a fully detailed beneficiary that is decoded as a company or a person depending on the
 * JSON type field. Its identity comes from a combined set of the primary external id, the
 * alternate ids and the mutable tracking ids. Adding tracking ids skips any id already known from
 * any of those sources. The requires checks flag a missing relationship, missing contact details
 * or incomplete addresses.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Keep
@Serializable(with = FullBeneficiary.Serializer::class)
sealed class FullBeneficiary : Beneficiary(), Parcelable {
    abstract val phoneNumber: PhoneNumber?
    abstract val emailAddress: String?
    abstract val residentialAddress: BeneficiaryAddress?
    abstract val postalAddress: BeneficiaryAddress?

    abstract val alternateIds: List<ExternalId>

    abstract val trackingIds: MutableSet<ExternalId>

    /**
     * Takes a snapshot of allExternalIds first, then adds only ids not already present; returns
     * true if any was added. For example, passing {A, B} when A is the primary id adds only B.
     */
    override fun addTrackingIds(externalIds: Set<ExternalId>): Boolean {
        val allExternalIds = this.allExternalIds
        return trackingIds.addAll(externalIds.filterNot { it in allExternalIds })
    }

    override fun removeTrackingIds(externalIds: Set<ExternalId>): Boolean =
        trackingIds.removeAll(externalIds)

    /**
     * Rebuilt on every read; a null externalId contributes nothing, so a new beneficiary exposes
     * only its alternate and tracking ids.
     */
    override val allExternalIds: Set<ExternalId> get() =
        (externalId?.let { setOf(it) } ?: emptySet()) + alternateIds + trackingIds

    val isNew: Boolean
        get() = externalId == null

    abstract fun requiresDetails(): Boolean

    fun requiresRelationship(): Boolean = relationship.isNullOrBlank()

    /**
     * Reports missing contact details only when both phone and email are absent; either one alone
     * is enough.
     */
    fun requiresContactDetails(): Boolean =
        phoneNumber == null && emailAddress.isNullOrBlank()

    // A missing address counts as valid; a present one needs all three parts filled in
    private fun isAddressDetailValid(address: BeneficiaryAddress?) =
        address?.run { arrayOf(line1, postalCode, country) }
            ?.none { it.isNullOrBlank() }
            ?: true

    /**
     * True when either address is present but incomplete; two absent addresses pass.
     */
    fun requiresAddressDetails(): Boolean =
        !isAddressDetailValid(residentialAddress) ||
                !isAddressDetailValid(
                    postalAddress
                )

    @Keep
    object Serializer :
        JsonContentPolymorphicSerializer<FullBeneficiary>(FullBeneficiary::class) {
        // Any type other than ORGANISATION, including a missing or null type, falls back to the
        // person serializer.
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out FullBeneficiary> =
            if (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull == "ORGANISATION")
                CompanyBeneficiary.serializer() else PersonBeneficiary.serializer()

    }
}
