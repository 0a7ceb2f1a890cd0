/*
 * Resend result carrying an updated OtpResponse, a FailureReason, or both. Each one defaults to
 * null when its key is missing from the JSON.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

@Serializable
data class ResendOneTimePinResponse(
    val otpResponse: OtpResponse? = null,
    val failureReason: FailureReason? = null,
)
{
    enum class FailureReason
    {
        INVALID_INPUT,
        LOCKED_ACCOUNT,
        UNKNOWN,
    }
}
