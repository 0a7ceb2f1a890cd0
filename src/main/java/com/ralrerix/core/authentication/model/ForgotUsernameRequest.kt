package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

/**
 * Request for starting the forgot username flow using the credentials
 *
 * @property surname user surname
 * @property contactNumber user's contact number
 * @property dialingCode a country dialing code - E.g. +27
 */
@Serializable
internal data class ForgotUsernameRequest(
    @JvmField
    val surname: String,
    @JvmField
    val contactNumber: String,
    // Optional, omitted from the serialized form when null
    @JvmField
    val dialingCode: String? = null
)
