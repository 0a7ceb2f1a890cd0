/*
 * Reply to a password change; reason decodes as null when the JSON leaves it out.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResponse(
    val reason: Reason? = null
) {
    enum class Reason {
        PASSWORD_INVALID,
        UNKNOWN,
    }
}
