package com.ralrerix.myoldmutual.rewards.model

import kotlinx.serialization.Serializable

/**
 * This class represents a validation error for a particular field
 */
@Serializable
data class ValidationError(
    val affectedField: ValidatedInputField,
    val errorMessages: List<String>
) {
    /**
     * Field names must match these constants exactly; unknown names fail decoding.
     */
    enum class ValidatedInputField {
        PROMOTER_CUSTOMER_NO,
        PROMOTION_CODE
    }
}
