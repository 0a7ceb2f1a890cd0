/*
 * Resend request body pairing an optional cellphone number with the current OTP session state.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

@Serializable
data class ResendOneTimePinRequest(
    val cellphoneNumber: String?,
    val otpResponse: OtpResponse,
)
