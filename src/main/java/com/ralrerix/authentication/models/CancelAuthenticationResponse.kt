package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable

/**
 * Response after cancelling an authentication flow.
 *
 * @property flowId unique identifier for the sign in flow
 * @property isCancelled successful cancel of flow
 * @property errorMessage error message if any
 */
@Serializable
data class CancelAuthenticationResponse(
    val flowId: String,
    val isCancelled: Boolean,
    val errorMessage: String? = null
)
