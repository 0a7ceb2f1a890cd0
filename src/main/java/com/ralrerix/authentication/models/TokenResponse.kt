/*
 * Token payload; no field has a default, so decoding fails when any one is missing.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String,
    val expiryTime: Long
)
