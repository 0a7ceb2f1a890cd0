/*
 * Pairs a three-way validation state with an optional OTP payload.
 */
package com.ralrerix.myoldmutual.profile.model

import com.ralrerix.core.authentication.model.OtpResponse
import kotlinx.serialization.Serializable

/**
 * Because otpResponse defaults to null, payloads that omit it still decode.
 */
@Serializable
data class ValidateCellphoneNumberResponse(
    val state: CellphoneValidationState,
    val otpResponse: OtpResponse? = null
) {
    enum class CellphoneValidationState {
        VALID,
        INVALID,
        ALREADY_EXISTS
    }
}
