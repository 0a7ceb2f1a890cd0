/*
 * Pairs an OTP with its session id; both fields are required when decoding.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpRequest(
    val otp: String,
    val sessionId: String
)
