/*
 * Serializable holder of a username, password and contact number.
 */
package com.ralrerix.myoldmutual.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(
    val username: String,
    val password: String,
    val contactNumber: String,
)
