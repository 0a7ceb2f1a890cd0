/*
 * Request body that carries only the new password for a password change.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePassword(
    val newPassword: String,
)
