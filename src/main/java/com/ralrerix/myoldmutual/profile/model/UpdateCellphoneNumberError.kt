/*
 * Serializable error for a cellphone number update, pairing a failure reason with an OTP response
 * that defaults to null when omitted.
 */
package com.ralrerix.myoldmutual.profile.model

import com.ralrerix.core.authentication.model.OtpResponse
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCellphoneNumberError(
    val reason: FailureReason,
    val otpResponse: OtpResponse? = null
) {
    enum class FailureReason {
        INVALID_OTP,
        EXPIRED_OTP,
        VALIDATION_ERROR,
        LOCKED_ACCOUNT,
        UNKNOWN
    }
}
