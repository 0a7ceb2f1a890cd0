/*
 * Request body carrying only the refresh token, serialized as a single-field JSON object.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    val refreshToken: String,
)
