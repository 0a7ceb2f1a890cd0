/*
 * Holds a username and password as a kotlinx-serializable sign-in request.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationRequest(
    val username: String,
    val password: String
)
