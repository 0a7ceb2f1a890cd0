/*
 * A login payload for kotlinx.serialization, with grantType serialized as grant_type and
 * defaulting to password.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationRequest(
    val username: String,
    val password: String,
    val allowRetry: Boolean = false,
    @SerialName("grant_type") val grantType: String = "password",
)
