/*
 * Holds the JSON body of a sign-in reply and maps snake_case keys such as access_token onto Kotlin
 * properties.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the JSON omits userNeedsToBeUpgraded, it decodes as false; digitalID keeps its own name as
 * the JSON key.
 */
@Serializable
data class AuthenticationResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("token_type")
    val tokenType: String,
    @SerialName("expiry_time")
    val expiryTime: Long,
    @SerialName("refresh_token")
    val refreshToken: String,
    val digitalID: String,
    val userNeedsToBeUpgraded: Boolean = false,
    @SerialName("goalsApproved")
    val userApprovedForGoals: Boolean,
)
