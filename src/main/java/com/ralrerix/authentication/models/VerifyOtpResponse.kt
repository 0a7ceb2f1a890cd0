/*
 * Wraps one OtpVerificationResult, which is decoded through that enum's own serializer.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpResponse(
    val result: OtpVerificationResult
)
