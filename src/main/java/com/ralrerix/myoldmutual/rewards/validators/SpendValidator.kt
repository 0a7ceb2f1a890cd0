package com.ralrerix.myoldmutual.rewards.validators

import app.validation2.TextValidator

/**
 * Checks a typed spend amount against a minimum, a maximum and the most the points balance buys
 * ([available], when known); [errorCode] holds
 * the failed rule of the last validation, or null when it passed.
 */
class SpendValidator(
    private val minValue: Long,
    private val maxValue: Long,
    private val available: Long?
) : TextValidator() {

    var errorCode: ValidationError? = null

    override fun validate(text: String): Boolean {
        val value = text.toLongOrNull()
        errorCode = when {
            value == null -> ValidationError.INVALID
            value < minValue -> ValidationError.MIN_VALUE
            value > maxValue -> ValidationError.MAX_VALUE
            available != null && value > available -> ValidationError.STEP
            else -> null
        }
        return errorCode == null
    }

    enum class ValidationError {
        INVALID,
        MIN_VALUE,
        MAX_VALUE,
        STEP
    }
}
