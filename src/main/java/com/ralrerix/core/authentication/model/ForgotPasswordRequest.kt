/*
 * Forgot-password request that pairs a username with a contact number; the dialing code is
 * optional.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequest(
    val username: String,
    val contactNumber: String,
    val dialingCode: String? = null
)
