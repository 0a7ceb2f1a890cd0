/*
 * Serializable promotion content describing a labelled input for a loyalty number, linked to a
 * loyalty program by its id.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

/**
 * componentType defaults to LOYALTY_INPUT_FIELD; the current number and regex pattern may be null.
 */
@Serializable
data class LoyaltyNumberInputField(
    override val componentType: ComponentType = ComponentType.LOYALTY_INPUT_FIELD,
    val loyaltyProgramId: Int,
    val label: String,
    val currentLoyaltyNumber: String?,
    val regexValidationPattern: String?,
) : PromotionContent()
