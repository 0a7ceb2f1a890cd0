package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

/**
 * Response after an authentication attempt.
 *
 * @property flowId unique identifier for the sign in flow
 * @property status authentication status
 * @property digitalId of the authenticated user
 * @property pingOneUserId of the authenticated user
 * @property pairingKey of the user
 * @property tokens access token payload
 * @property errorMessage error message if any
 */
@Serializable
data class AuthenticationResponse(
    val flowId: String,
    val status: AuthenticationStatus,
    val digitalId: String?,
    val pingOneUserId: String?,
    val pairingKey: String?,
    val tokens: TokenResponse?,
    val errorMessage: String? = null
)
