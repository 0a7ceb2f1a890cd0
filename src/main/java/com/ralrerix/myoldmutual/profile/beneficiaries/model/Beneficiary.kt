package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.content.Context
import androidx.annotation.Keep
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction as UpdateAction
import java.math.BigDecimal
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * The general data we care to keep for any beneficiary, whether we have full information or a partial preview of the
 * beneficiary.
 *
 * @property type                The type of beneficiary as a [BeneficiaryType] object.
 * @property externalId          The external ID used for this individual, as an [ExternalId].
 * @property relationship        The nature of the relationship between this individual and the customer.
 * @property sharePercentage     The share this beneficiary receives from the customer's product.
 * @property sortingKey          A string that can be used to sort beneficiaries for display.
 * @property allExternalIds      All identifiers of this beneficiary.
 */
@Keep
@Serializable(with = Beneficiary.Serializer::class)
sealed class Beneficiary {
    /**
     * Whether the beneficiary should be edited/added/removed if the changes to a beneficiary are later submitted.
     */
    var updateAction: UpdateAction? = null

    abstract val type: BeneficiaryType
    abstract val externalId: ExternalId?
    abstract val initials: String
    abstract val relationship: String?
    abstract var sharePercentage: BigDecimal
    abstract val sortingKey: String?
    abstract val allExternalIds: Set<ExternalId>

    abstract fun getDisplayName(context: Context): String?
    abstract fun addTrackingIds(ids: Set<ExternalId>): Boolean
    abstract fun removeTrackingIds(ids: Set<ExternalId>): Boolean

    /**
     * Copy that keeps the current relationship. checkState decides whether updateAction is carried
     * over.
     */
    fun getCopy(checkState: Boolean = true): Beneficiary {
        return getCopy(relationship, checkState)
    }

    /**
     * updateAction is declared in the class body, not in a constructor, so data-class copy()
     * leaves it null on the new instance.
     */
    fun getCopy(relationship: String?, updateState: Boolean = true): Beneficiary {
        // This when must cover every subclass of the sealed hierarchy. A new subclass fails
        // compilation here until it is handled.
        val newBeneficiary = when (this) {
            is PersonBeneficiary -> this.copy(relationship = relationship)
            is CompanyBeneficiary -> this.copy(relationship = relationship)
            is PartialBeneficiary -> PartialBeneficiary(
                type = type,
                externalId = externalId,
                displayName = displayName,
                initials = initials,
                relationship = relationship,
                dateOfBirth = dateOfBirth,
                sharePercentage = sharePercentage
            )
        }

        // Without this the copy's updateAction stays null. Passing false gives a copy with no
        // pending action.
        if (updateState) {
            newBeneficiary.updateAction = this.updateAction
        }

        return newBeneficiary
    }

    /**
     * Set that the data for a beneficiary requires an action.
     */
    fun withAction(updateAction: UpdateAction) = this.also {
        // This changes this instance and returns it for chaining. Call getCopy first to leave the
        // original untouched.
        this.updateAction = updateAction
    }

    @Keep
    object Serializer : JsonContentPolymorphicSerializer<Beneficiary>(Beneficiary::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Beneficiary> {
            return when {
                // Any object with a displayName key decodes as a PartialBeneficiary. Every other
                // object goes to FullBeneficiary, whatever fields it has.
                element.jsonObject.containsKey("displayName") -> PartialBeneficiary.serializer()
                else -> FullBeneficiary.serializer()
            }
        }
    }
}
