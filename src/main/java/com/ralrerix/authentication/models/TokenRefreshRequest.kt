/*
 * Pairs a refresh token with a version; neither field has a default, so both are required when
 * decoding.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenRefreshRequest(
    val refreshToken: String,
    val authenticationVersion: AuthenticationVersion
)
